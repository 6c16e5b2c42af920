package com.example.zhouwei.library.b;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for the popup-window builder that the app calls under this shortened name: o() sets
 * the layout, b() touch-outside dismissal, e() the background alpha, j() the dismiss listener,
 * a() builds, C() shows it below an anchor.
 */
public class c_2 {
    private final Activity activity;
    private int layoutRes;
    private boolean outsideTouchable = true;
    private float backgroundAlpha = 1.0f;
    private PopupWindow.OnDismissListener dismissListener;
    private PopupWindow popupWindow;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public c_2 o(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public c_2 b(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public c_2 e(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        return this;
    }

    public c_2 j(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public c_2 a() {
        View content = LayoutInflater.from(activity).inflate(layoutRes, null);
        popupWindow = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setOnDismissListener(dismissListener);
        content.setAlpha(backgroundAlpha);
        return this;
    }

    public c_2 C(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        return this;
    }
}
