/*
 * Drives the app under Robolectric. It builds LauncherActivity, captures any showing dialog and
 * taps its agree button. It then builds each activity the previous one started, until none is
 * started or 20 screens have been written. With the route property set, it opens that route from
 * the last page reached and follows again. Each capture prints the visible texts and saves a
 * numbered PNG.
 */
package com.melritec.tj.pray;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritec.tj.pray.pages.launcher.LauncherActivity;
import com.melritec.tj.pray.route.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): runs the app from its manifest, taps "agree" on a first start, and
 * follows every page the app opens; -Droute=PATH then opens that page through the app's router.
 * Each screen's visible texts are printed and its picture written to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Relative path, so the pictures land under the directory the test runs in.
     */
    private final File screens = new File("target/screens");
    private int shown;

    @Test
    public void start() throws IOException {
        screens.mkdirs();
        System.out.println("server stand-in at " + Backend.server().base());
        Activity current = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show(current);
        // Only the most recent dialog is checked, and only if it is still showing, so a start
        // without the agreement dialog goes straight on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog);
            Screens.click(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.agreement_dialog_agree));
        }
        current = follow(current);
        String route = System.getProperty("route");
        if (route != null && !route.isEmpty()) {
            // The route is opened from the last activity reached, and follow then picks up
            // whatever that route starts.
            PageRouter.openNativePage(current, route);
            follow(current);
        }
    }

    private Activity follow(Activity current) throws IOException {
        Intent next;
        // The cap of 20 counts every screen written, the dialog included, and keeps pages that
        // keep starting each other from looping forever.
        while (shown < 20 && (next = nextStarted(current)) != null) {
            try {
                Class<? extends Activity> page = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(page, next).setup().get();
                show(current);
            } catch (ClassNotFoundException e) {
                // A missing class is reported and skipped; its intent has already been taken off
                // the queue, so the loop goes on to the next one.
                System.out.println("not built yet: " + next.getComponent().getClassName());
            }
        }
        return current;
    }

    private static Intent nextStarted(Activity current) {
        // Idling first lets starts posted to the main looper happen; starts made through the
        // application context are queued on the application, hence the second check.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(current).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void show(Activity activity) throws IOException {
        ShadowLooper.idleMainLooper();
        write(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(Dialog dialog) throws IOException {
        write("dialog", dialog.getWindow().getDecorView());
    }

    private void write(String name, View root) throws IOException {
        System.out.println("== screen " + (++shown) + ": " + name);
        printTexts(root);
        // Bitmap.createBitmap rejects a zero width or height, which a view that has not been laid
        // out would give, hence the floor of 1.
        int width = Math.max(1, root.getWidth()), height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        // shown was raised before printing, so numbering starts at 1; for example, a third screen
        // from LauncherActivity becomes 03-LauncherActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", shown, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void printTexts(View view) {
        // Returning on an invisible or gone view skips its whole subtree, because the recursion
        // below is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
