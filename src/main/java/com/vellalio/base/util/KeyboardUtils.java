/*
 * Shows, hides and toggles the soft keyboard through InputMethodManager, and watches window layout
 * to infer when the keyboard appears or disappears. Hiding uses the view's window token, and
 * showing first gives the view focus, so both need a view attached to a window.
 * addKeyboardListener judges keyboard changes from the height of the visible display frame rather
 * than asking the input method.
 */
package com.vellalio.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入法助手类
 */
public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 是否显示键盘
     */
    private static boolean isKeyboardShowing(Activity activity) {
        // Treats the keyboard as shown when the visible frame ends above two thirds of the decor
        // height. With an 1800 px decor the limit is 1200, so a frame bottom of 1000 returns true.
        int currentHeight = activity.getWindow().getDecorView()
                .getHeight();
        Rect rect = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        return currentHeight * 2 / 3 > rect.bottom;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        // The input method call is made 100 ms later on the timer's own background thread, after
        // requestFocus has already been issued.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
                // One run only, so the timer's thread ends here.
                timer.cancel();
            }
        }, 100);
    }

    /**
     * 切换键盘显示与否状态
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED flips the current state: it opens the keyboard when hidden and closes it
            // when shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }


    /**
     * Add a keyboard listener to the activity
     *
     * @param activity the activity to observe.
     * @param listener a listener to callback when keyboard visibility changes.
     */
    public static void addKeyboardListener(final Activity activity,
            final KeyboardListener listener) {
        final View contentView = activity.getWindow().getDecorView();

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Baseline visible height; zero means no layout has been seen yet, so the
                    // first callback only records it.
                    private int lastHeight = 0;

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        int height = r.height();
                        System.out.println("" + height);
                        if (lastHeight == 0) {
                            lastHeight = height;
                            return;
                        }

                        if (lastHeight == height) {
                            return;
                        }

                        // Only jumps larger than 200 px count; smaller shifts are ignored and
                        // leave the baseline unchanged. For example, a drop from 1800 to 1000
                        // reports onKeyboardShown(800) and makes 1000 the new baseline, and a
                        // later rise back to 1800 reports onKeyboardHidden(800).
                        if (lastHeight - height > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(lastHeight - height);
                            }
                            lastHeight = height;
                        } else if (height - lastHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(height - lastHeight);
                            }
                            lastHeight = height;
                        }
                    }
                });
    }

    public interface KeyboardListener {

        void onKeyboardHidden(int kbHeight);

        void onKeyboardShown(int kbHeight);
    }

}
