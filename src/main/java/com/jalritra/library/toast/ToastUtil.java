/*
 * Shows app-wide toasts built from one custom layout that holds an icon and a text. Every entry
 * point inflates that layout, picks the icon through applyIcon from a ToastType constant, sets the
 * text and derives the duration from the message length with durationFor. show wraps showCustom,
 * which ignores blank messages, centers the toast with a 30 dp offset, and logs any exception
 * instead of throwing. showCentered and showAboveBottom build the toast directly with a zero or 56
 * dp offset.
 */
package com.jalritra.library.toast;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.LogUtils;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.R;
import com.jalritra.library.inflate.ViewInflater;
import com.jalritra.library.util.ScreenMetrics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 统一全局提示.
 */
public abstract class ToastUtil {

    /**
     * Indexed by the ToastType values SUCCESS 0, INFO 1 and ERROR 2, so the order here must match
     * those constants.
     */
    private static int[] iconResIds = {
            R.drawable.toast_duigou,
            R.drawable.toast_tishi,
            R.drawable.toast_chazi
    };

    /**
     * The time grows 0.099 s per character plus 0.5 s, capped at 5 s. Example: 20 characters
     * gives 1.98 + 0.5 = 2.48 s. A toast takes only the short or long flag, so a time over the
     * short length (2 s) gets Toast.LENGTH_LONG; a null message gets Toast.LENGTH_SHORT.
     */
    private static int durationFor(String msg) {
        if (msg == null) {
            return Toast.LENGTH_SHORT;
        }
        double duration = Math.min(0.09 * msg.length() * 1.1 + 0.5, 5);
        // Threshold case: 15 characters give 1.985 s and stay short, while 16 give 2.084 s and go
        // long; the 5 s cap never changes the outcome, since anything above 2 is already long.
        return duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public static void show(String msg, @ToastIcon int iconType) {
        try {
            showCustom(msg, iconType, durationFor(msg));
        } catch (Exception e) {
            // Any failure is logged with its message only, and no toast appears.
            LogUtils.error("Toast show", e.getMessage());
        }
    }

    public static void showSuccess(String msg) {
        show(msg, ToastType.SUCCESS);
    }

    public static void showWarning(String msg) {
        // Warnings use the INFO icon.
        show(msg, ToastType.INFO);
    }

    private static void showCustom(String msg, @ToastIcon int iconType, int duration) {
        // Text that StringUtils judges blank shows nothing.
        if (StringUtils.isBlank(msg)) {
            return;
        }

        // Built on the application context, so no activity is needed.
        Toast toast = new Toast(AppContext.getApplication());
        View toastView = ViewInflater.getInstance().inflate(AppContext.getApplication(), R.layout.toast_layout, null);
        ImageView ivToastIcon = toastView.findViewById(R.id.ivToastIcon);
        applyIcon(ivToastIcon, iconType);
        toast.setGravity(Gravity.CENTER, 0, ScreenMetrics.dp2px(30.0F));
        toast.setView(toastView);
        toast.setDuration(duration);

        // Reads the text view back from the view just set, which is the same instance as
        // toastView.
        TextView tvToastText = toast.getView().findViewById(R.id.tvToastText);
        tvToastText.setText(msg);
        toast.show();
    }

    /**
     * Shows the icon of a ToastType; NONE or any other out-of-range value hides it.
     */
    private static void applyIcon(ImageView ivToastIcon, @ToastIcon int iconId) {
        // The bounds check keeps -1 or any index of 3 or more from throwing
        // ArrayIndexOutOfBoundsException.
        if (iconId >= 0 && iconId < iconResIds.length) {
            ivToastIcon.setVisibility(View.VISIBLE);
            ivToastIcon.setBackgroundResource(iconResIds[iconId]);
        } else {
            ivToastIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike show, this path has no blank check and no try/catch, so exceptions reach the caller.
     */
    public static void showCentered(String msg, @ToastIcon int iconId) {
        Toast toast = new Toast(AppContext.getApplication());
        View toastView = ViewInflater.getInstance().inflate(AppContext.getApplication(), R.layout.toast_layout, null);
        ImageView ivToastIcon = toastView.findViewById(R.id.ivToastIcon);
        applyIcon(ivToastIcon, iconId);
        TextView text = toastView.findViewById(R.id.tvToastText);
        toast.setGravity(Gravity.CENTER, 0, 0);
        text.setText(msg);
        toast.setView(toastView);
        toast.setDuration(durationFor(msg));
        toast.show();
    }

    /**
     * Takes the icon first, the reverse of showCentered's argument order, and offsets the toast 56
     * dp from center.
     */
    public static void showAboveBottom(@ToastIcon int iconId, String msg) {
        Toast toast = new Toast(AppContext.getApplication());
        View toastView = ViewInflater.getInstance().inflate(AppContext.getApplication(), R.layout.toast_layout, null);
        ImageView ivToastIcon = toastView.findViewById(R.id.ivToastIcon);
        applyIcon(ivToastIcon, iconId);
        TextView text = toastView.findViewById(R.id.tvToastText);
        toast.setGravity(Gravity.CENTER, 0, ScreenMetrics.dp2px(56.0F));
        text.setText(msg);
        toast.setView(toastView);
        toast.setDuration(durationFor(msg));
        toast.show();
    }

    /**
     * Marker for int parameters that take a ToastType value; no code reads it, so it has no
     * runtime effect.
     */
    @Target(ElementType.PARAMETER)
    public @interface ToastIcon {
    }

    public interface ToastType {

        /**
         * NONE lies outside iconResIds, so applyIcon hides the icon.
         */
        int NONE = -1;
        int SUCCESS = 0;
        int INFO = 1;
        int ERROR = 2;

    }

}
