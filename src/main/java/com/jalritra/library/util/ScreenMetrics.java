/*
 * Reads sizes from the application resources' display metrics on every call; dp2px multiplies by
 * density and rounds, so 10 dp at density 2.75 gives 28 px.
 */
package com.jalritra.library.util;

import android.util.DisplayMetrics;

import com.vellalio.base.MVVM.application.AppContext;

public class ScreenMetrics {

    private static DisplayMetrics metrics() {
        return AppContext.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }
}
