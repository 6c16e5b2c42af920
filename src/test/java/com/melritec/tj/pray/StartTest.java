package com.melritec.tj.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.jalritra.library.util.cache.MmkvCache;
import com.melritec.tj.pray.mvvm.application.AppApplication;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.pages.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J1 and J2: the app starts from its manifest, asks for the agreement once, then goes to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAsksForAgreementAndAgreeOpensLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView agree = findText(dialog, "同意");
        agree.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(MmkvCache.getInstance().getBooleanWithDefault("key_show_status" + AppConfig.VERSION_CODE, true, false));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(LoginMobileActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
    }

    private static TextView findText(Dialog dialog, String text) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no " + text);
    }
}
