/*
 * Supports hiding the soft keyboard on a touch outside a focused text field: shouldHideInput tests
 * the touch against the field's window bounds, and hideSoftInput then closes the keyboard and
 * drops focus.
 */
package com.jalritra.library.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /** True when the focused view is a text field and the touch falls outside it. */
    public static boolean shouldHideInput(View view, float x, float y) {
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // x and y must be in the same window coordinates as location; a touch exactly on an edge
        // counts as inside.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }
}
