/*
 * Shows or dismisses a dialog only when it exists, its activity is not finishing or destroyed, and
 * the change is needed, so repeat calls or late calls do nothing.
 */
package com.jalritra.library.util;

import android.app.Activity;
import android.app.Dialog;

public class DialogUtils {

    public static void showDialog(Dialog dialog, Activity activity) {
        if (dialog != null && isAlive(activity) && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismissDialog(Dialog dialog, Activity activity) {
        if (dialog != null && isAlive(activity) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
