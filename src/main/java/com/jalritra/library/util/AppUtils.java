package com.jalritra.library.util;

import android.content.Context;
import android.os.Build;

import com.vellalio.base.MVVM.application.AppContext;

public class AppUtils {
    /** The domain that the app's own servers and pages are under. */
    private static final String HOST = "app-host.example";

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getHost() {
        return HOST;
    }

    /** The app's external cache folder, where media is written before it is shared or saved. */
    public static String getCachePath() {
        return String.valueOf(AppContext.getApplication().getExternalCacheDir());
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
