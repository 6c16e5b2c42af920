/*
 * Looks up the status bar height from the platform's own dimension resource and lets a page draw
 * beneath a see-through status bar.
 */
package com.jalritra.library.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vellalio.base.MVVM.application.AppContext;

public class StatusBarUtil {

    public static int getStatusBarHeight() {
        int id = AppContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and the height is then reported as
        // 0.
        return id > 0 ? AppContext.getResources().getDimensionPixelSize(id) : 0;
    }

    /** With enabled, the page draws under a transparent status bar with dark icons. */
    public static void setup(Activity activity, boolean enabled) {
        if (!enabled) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared and the window must draw bar backgrounds, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Layout fullscreen with layout stable lets content start at the screen top, so a page
        // must leave room itself, for example with getStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
