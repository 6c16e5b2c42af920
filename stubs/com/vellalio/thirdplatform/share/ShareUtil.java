package com.vellalio.thirdplatform.share;

import android.util.Log;

/** Stand-in for the share SDK's platform set-up: it only records the call in the log. */
public class ShareUtil {

    public static void configurePlatforms() {
        Log.i("ShareUtil", "platforms configured");
    }
}
