package com.melritec.tj.pray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What a person sees: the page the app opened last, and the text of the latest toast. */
public final class Screens {

    /** Builds the next page that the current page started, as the system would; null when none. */
    public static Activity next(Activity current) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(current).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(page, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog of that type that is up now, or null. */
    public static Dialog showing(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).findFirst().orElse(null);
    }

    /** All texts under a view, in order. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Taps the view under root that shows the label, once laid out, where it has room for a finger. */
    public static boolean click(View view, String label) {
        ShadowLooper.idleMainLooper();
        return tap(view, label);
    }

    /** Taps the view once laid out, where it shows something on the screen for a finger. */
    public static boolean click(View view) {
        ShadowLooper.idleMainLooper();
        boolean blank = view instanceof ImageView && ((ImageView) view).getDrawable() == null;
        return !blank && view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.performClick();
    }

    private static boolean tap(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return click(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the latest toast shows an icon beside its text. */
    public static boolean toastIcon() {
        return ShadowToast.getLatestToast().getView().findViewById(com.jalritra.library.R.id.ivToastIcon).getVisibility() == View.VISIBLE;
    }

    public static String toast() {
        ShadowLooper.idleMainLooper();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView custom = ShadowToast.getLatestToast().getView() == null ? null
                : ShadowToast.getLatestToast().getView().findViewById(com.jalritra.library.R.id.tvToastText);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
