package com.melritec.tj.pray.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;

import com.jalritra.library.network.ResponseCallback;
import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.pages.about.AboutResp;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.widget.dialog.activity.UserInitResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.PrayServer;

/** J21 and L1: signed calls through PrayApi reach the server stand-in and come back. */
@RunWith(RobolectricTestRunner.class)
public class PrayApiTest {
    /**
     * One fixed number is used for every login here, which works because setUp signs out before
     * each test.
     */
    private static final String MOBILE = "13812345678";
    private PrayServer server;

    /** What reached a callback: "result code message" or "error code message". */
    private static class Recorder<T> extends ResponseCallback<T> {
        /**
         * Atomic, so a value set by the callback is seen by the polling wait; onFinish is not
         * overridden, so only onResult and onError ever set it.
         */
        final AtomicReference<String> outcome = new AtomicReference<>();
        T data;

        @Override
        public void onResult(String path, int code, String message, @NonNull T data) {
            this.data = data;
            // The message is appended as is, so an empty message leaves a trailing space: code 0
            // with no message reads "result 0 ".
            outcome.set("result " + code + " " + message);
        }

        @Override
        public void onError(String path, int code, String message) {
            outcome.set("error " + code + " " + message);
        }

        /**
         * Waits up to Backend.await's ten seconds for either outcome and returns it; a call that
         * never reaches onResult or onError fails the wait.
         */
        String await() {
            Backend.await(() -> outcome.get() != null);
            return outcome.get();
        }
    }

    @Before
    public void setUp() {
        server = Backend.server();
        AccountManager.getInstance().logout();
    }

    private void logIn() {
        Recorder<Object> sms = new Recorder<>();
        PrayApi.getInstance("test").sendSmsLogin(MOBILE, sms);
        assertEquals("result 0 验证码已发送", sms.await());
        Recorder<UserInfo> login = new Recorder<>();
        AccountManager.getInstance().loginByMobile(MOBILE, server.smsCodeOf(MOBILE), login);
        assertTrue(login.await().startsWith("result 0"));
    }

    @Test
    public void signedCallsWithTheTokenGetTheServersAnswers() {
        logIn();
        // The login stored a token, and the signed calls that follow carry it.
        assertFalse(AccountManager.getInstance().getToken().isEmpty());
        Recorder<AboutResp> about = new Recorder<>();
        PrayApi.getInstance("test").fetchAbout(about);
        assertEquals("result 0 ", about.await());
        assertTrue(about.data.about.startsWith("每日祈福"));
        Recorder<UserInitResp> init = new Recorder<>();
        PrayApi.getInstance("test").fetchUserInit(init);
        init.await();
        assertTrue(init.data.alert.imageUrl.startsWith(server.base() + "/img/"));
    }

    @Test
    public void tokenNoLongerValidLogsOutAndOpensLogin() {
        UserInfo stale = new UserInfo();
        stale.uid = "1";
        stale.token = "no-such-token";
        AccountManager.getInstance().saveUserInfo(stale);
        // A live page is needed so that the return to login has an activity to be recorded
        // against.
        LoginMobileActivity page = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        Recorder<UserInitResp> init = new Recorder<>();
        PrayApi.getInstance("test").fetchUserInit(init);
        // The rejected call ends in onError with code 2, clears the sign-in and starts the login
        // page.
        assertTrue(init.await().startsWith("error 2 "));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(LoginMobileActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkGivesTheNetworkFailedMessage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Recorder<AboutResp> about = new Recorder<>();
        PrayApi.getInstance("test").fetchAbout(about);
        // The outcome is read without waiting, so the no-network error must reach the callback
        // before fetchAbout returns.
        assertEquals("error 10001 " + RuntimeEnvironment.getApplication().getString(R.string.network_connected_failed),
                about.outcome.get());
    }
}
