/*
 * Reads the active network from ConnectivityManager to answer whether a connection is up and what
 * kind it is.
 */
package com.vellalio.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", "other" or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network and an active network that is not yet connected both count as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any type other than Wi-Fi or mobile, such as Ethernet, reports other.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi"
                : info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
