/*
 * Classifies the device screen once, when the class loads, as long when height divided by width
 * exceeds 1.9. Callers then choose between two values based on that class.
 */
package com.melritec.tj.pray.util;

import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.util.ScreenMetrics;

public class ScreenRatio {
    private static boolean isLongScreen = true;
    private static final float LONG_SCREEN_RATIO = 1.9F;
    public static final String PRIMARY_VALUE = "30";
    public static final String SECONDARY_VALUE = "20";

    static {
        float screenWidth = ScreenMetrics.getScreenWidth();
        float screenHeight = ScreenMetrics.getScreenHeight();
        // A 1080 by 2340 screen gives about 2.17 and counts as long; 1080 by 1920 gives about 1.78
        // and does not. A zero or negative dimension counts as not long.
        isLongScreen = screenWidth > 0 && screenHeight > 0 && screenHeight / screenWidth > LONG_SCREEN_RATIO;
    }

    private static final class SingletonHolder {
        private static final ScreenRatio INSTANCE = new ScreenRatio();
    }

    private ScreenRatio() {
    }

    /**
     * Returns secondary on long screens and primary otherwise; for example, pick(PRIMARY_VALUE,
     * SECONDARY_VALUE) yields 20 on a long screen.
     */
    public static <T> T pick(T primary, T secondary) {
        return isLongScreen ? secondary : primary;
    }

    public static boolean isLongScreen() {
        return isLongScreen;
    }
}
