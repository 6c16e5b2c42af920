/*
 * Drives the launcher under Robolectric to check that the application class is the app's own, that
 * the launcher lays out its content and countdown views, and that the agreement dialog decides
 * what happens next. The agreement test runs three launcher starts in one sandbox, and the answer
 * stored during the second start is what lets the third skip the dialog, so those steps must stay
 * in that order. exitOf turns a System.exit into a returned string, and findLinks searches the
 * dialog's views for the text that carries clickable links.
 */
package com.melritec.tj.pray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalritra.library.util.cache.MmkvCache;
import com.melritec.tj.pray.mvvm.application.AppApplication;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.pages.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The key carries the version code, so the stored answer read in the agreement test belongs to
     * this build's version; a different version code gives a different key.
     */
    private static final String SHOW_KEY = "key_show_status" + AppConfig.VERSION_CODE;

    /** J1: the application starts, and the launcher shows its page. */
    @Test
    public void applicationStartsAndTheLauncherShowsItsPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNotNull(launcher.findViewById(R.id.flContentContainer));
        assertNotNull(launcher.findViewById(R.id.tvLauncherCountdown));
    }

    /** J2: disagree exits; agree stores the answer and opens login; the next start asks nothing. */
    @Test
    public void agreementIsAskedUntilAgreedThenLoginOpens() {
        ActivityController<LauncherActivity> first = Robolectric.buildActivity(LauncherActivity.class).setup();
        // The first start shows the dialog, and tapping the disagree label must end in an exit
        // with status 0, which exitOf reports as "exit 0" instead of ending the test JVM.
        assertEquals("exit 0", exitOf(() -> Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意")));
        assertTrue(first.get().isFinishing());

        ActivityController<LauncherActivity> second = Robolectric.buildActivity(LauncherActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("《用户协议》"));
        // Takes the first text view whose text holds a clickable span, then clicks that view's
        // first span, which must start a page whose web_url extra is the user-agreement URL.
        TextView links = (TextView) findLinks(dialog.getWindow().getDecorView());
        ((android.text.Spanned) links.getText()).getSpans(0, links.length(), android.text.style.ClickableSpan.class)[0].onClick(links);
        // getNextStartedActivity removes the intent it returns, so this read consumes the
        // agreement page and the later read sees the login start that follows the agree tap.
        assertEquals(PrayApi.getUserAgreementUrl(), shadowOf(second.get()).getNextStartedActivity().getStringExtra("web_url"));
        Screens.click(dialog.getWindow().getDecorView(), "同意");
        // Runs the work posted by the tap, so the dismissal, the stored answer and the login start
        // have all happened before they are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(MmkvCache.getInstance().getBooleanWithDefault(SHOW_KEY, true, false));
        assertEquals(LoginMobileActivity.class.getName(),
                shadowOf(second.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<LauncherActivity> third = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Passes when the third start shows no new dialog, or shows one that is not up; the dialog
        // from the second start was already dismissed.
        assertFalse(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginMobileActivity.class.getName(),
                shadowOf(third.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first in child order: returns the view itself when it is a text view holding a Spanned
     * with at least one ClickableSpan, else the first such descendant, else null.
     */
    private static View findLinks(View view) {
        if (view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned
                && ((android.text.Spanned) ((TextView) view).getText()).getSpans(0, ((TextView) view).length(), android.text.style.ClickableSpan.class).length > 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findLinks(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String exitOf(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // Swaps in a security manager whose checkExit throws with the status in the message, while
        // the empty checkPermission lets every other check pass, so only exits are stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            action.run();
            // Reached only when the action returned without any exit attempt.
            return "no exit";
        } catch (SecurityException e) {
            // Normally the "exit <status>" text built in checkExit, though any other
            // SecurityException's message would come back here too.
            return e.getMessage();
        } finally {
            // Restores the prior manager even when the action throws, so later tests run without
            // the exit trap.
            System.setSecurityManager(previous);
        }
    }
}
