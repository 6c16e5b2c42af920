/*
 * Drives the login pages through Robolectric against the PrayServer that Backend returns, checking
 * what each tap shows and what AccountManager holds afterwards. Each test starts logged out and
 * reaches the SMS code page through requestCode. requestCode types a number, ticks the terms box,
 * taps login, then waits both for the server to hold a code for that number and for the next
 * activity to open. Codes are read from the server with smsCodeOf and entered with enterCode, so
 * no test has to guess one. Every test uses its own number from mobile.
 */
package com.melritec.tj.pray.pages.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.jalritra.library.dialog.LoadingDialog;
import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.widget.CountDownView;
import com.wynsbin.vciv.VerificationCodeInputView;
import com.ycuwq.datetimepicker.DateTimePickerLin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import server.PrayServer;

/** J4 to J7: phone login, the SMS code page, third-party sign-in and bind mode, profile completion. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private PrayServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Clears any session a previous test left, so every test begins on a logged-out account.
        AccountManager.getInstance().logout();
    }

    /**
     * Appends one character at a time rather than setting the whole text, so the field's text
     * watchers run once per keystroke, as with real typing. The 3-4-4 spacing checked in the first
     * test depends on this.
     */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /**
     * Builds an 11-digit number by zero-padding n to four digits: mobile(1) gives 13900000001.
     * Values of 10000 or more are not cut, so they would give longer numbers.
     */
    private static String mobile(int n) {
        return "1390000" + String.format("%04d", n);
    }

    /** Opens the code page for the number from the login page, ticked, and returns it. */
    private Activity requestCode(Activity login, String number) {
        type(login.findViewById(R.id.etPhoneNumber), number);
        ((CheckBox) login.findViewById(R.id.cvTermIcon)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        // Waits until the server has stored a code for this number, which shows the request
        // reached it.
        Backend.await(() -> server.smsCodeOf(number) != null);
        // The one-element array lets the lambda keep the page it finds, since a lambda can only
        // capture effectively final locals.
        Activity[] next = new Activity[1];
        Backend.await(() -> (next[0] = Screens.next(login)) != null);
        return next[0];
    }

    private static void enterCode(Activity codePage, String code) {
        // Puts the whole code into the input's second child with one setText call rather than
        // digit by digit.
        VerificationCodeInputView input = codePage.findViewById(R.id.verCodeEdit);
        ((EditText) input.getChildAt(1)).setText(code);
    }

    /** J4: 3-4-4 formatting, the three checks in order, then the code request and the code page. */
    @Test
    public void phonePageFormatsChecksAndRequestsTheCode() {
        Activity login = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.etPhoneNumber);
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(login.getString(R.string.login_page_title), Screens.toast());
        // Seven digits come out as "139 1234 ", with a trailing space ready for the last group.
        type(phone, "1391234");
        assertEquals("139 1234 ", phone.getText().toString());
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(login.getString(R.string.bind_mobile_binding_mobile_error_hint), Screens.toast());
        type(phone, "5670");
        assertEquals("139 1234 5670", phone.getText().toString());
        // All eleven digits are typed but the terms box has never been ticked, so a popup window
        // opens and no code is requested for 13912345670.
        login.findViewById(R.id.tvLogin).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(server.smsCodeOf("13912345670") == null);

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        phone.setText("");
        Activity codePage = requestCode(login, mobile(1));
        assertTrue(codePage instanceof LoginVercodeActivity);
        assertTrue(((TextView) codePage.findViewById(R.id.tvPhoneTips)).getText().toString().contains("139 0000 0001"));
    }

    /** J5: the code page counts down until finished; a wrong code shows the server's message with no icon, the right one logs in. */
    @Test
    public void codePageLogsInWithTheSentCodeOnly() {
        Activity codePage = requestCode(Robolectric.buildActivity(LoginMobileActivity.class).setup().get(), mobile(2));
        TextView resend = codePage.findViewById(R.id.btnGetCode);
        // The button shows the seconds left with an "s" suffix. Stripping the suffix gives the
        // count, which must lie between 111 and 120 just after the page opens.
        int left = Integer.parseInt(resend.getText().toString().replace("s", ""));
        assertTrue(left > 110 && left <= 120);
        // Idling the main looper for ten seconds advances Robolectric's clock. The count must
        // therefore drop by at least 9, which leaves one tick of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(Integer.parseInt(resend.getText().toString().replace("s", "")) <= left - 9);
        ((CountDownView) resend).finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(codePage.getString(R.string.sms_code_page_resend), resend.getText().toString());
        String code = server.smsCodeOf(mobile(2));
        // Picks whichever of 000000 and 111111 differs from the sent code, so this entry is always
        // wrong.
        enterCode(codePage, code.equals("000000") ? "111111" : "000000");
        // Waits for the expected error toast; the toast carries no icon, nobody is logged in and
        // the page stays open.
        Backend.await(() -> "验证码错误".equals(Screens.toast()));
        assertFalse(Screens.toastIcon());
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertFalse(codePage.isFinishing());

        // The code the server sent opens the message-select page and stores a user with this
        // number and a non-empty token.
        enterCode(codePage, code);
        Activity[] next = new Activity[1];
        Backend.await(() -> (next[0] = Screens.next(codePage)) != null);
        assertTrue(next[0] instanceof LoginMessageSelectActivity);
        assertEquals(mobile(2), AccountManager.getInstance().getUserInfo().mobile);
        assertFalse(AccountManager.getInstance().getToken().isEmpty());
    }

    /** J6: bind mode with no signed-in user leaves no loading; WeChat is not installed; its refusal is shown, its sign-in result leads to bind mode. */
    @Test
    public void wechatSignInLeadsToBindingTheMobile() {
        Intent unsigned = new Intent(RuntimeEnvironment.getApplication(), LoginMobileActivity.class).putExtra(LoginMobileViewModel.bindMobKey, true);
        Activity bindWithoutUser = Robolectric.buildActivity(LoginMobileActivity.class, unsigned).setup().get();
        type(bindWithoutUser.findViewById(R.id.etPhoneNumber), mobile(5));
        ((CheckBox) bindWithoutUser.findViewById(R.id.cvTermIcon)).setChecked(true);
        bindWithoutUser.findViewById(R.id.tvLogin).performClick();
        // Running pending main-looper work lets any loading dialog the tap started appear before
        // the check that none is shown.
        ShadowLooper.idleMainLooper();
        assertNull(Screens.showing(LoadingDialog.class));

        Activity login = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cvTermIcon)).setChecked(true);
        login.findViewById(R.id.loginWx).performClick();
        assertEquals("未安装微信", Screens.toast());
        // The sign-in result arrives as a broadcast on the wx_login_result_action action, and
        // setPackage limits it to this app's receivers. With errCode -4, the data text is shown as
        // the toast.
        login.sendBroadcast(new Intent(login.getString(R.string.wx_login_result_action))
                .setPackage(login.getPackageName()).putExtra("errCode", -4).putExtra("data", "用户拒绝授权"));
        assertEquals("用户拒绝授权", Screens.toast());
        login.findViewById(R.id.loginWx).performClick();

        // errCode 0 with an auth code as data signs in and opens the phone page in bind mode, with
        // the third-party row hidden.
        login.sendBroadcast(new Intent(login.getString(R.string.wx_login_result_action))
                .setPackage(login.getPackageName()).putExtra("errCode", 0).putExtra("data", "wx-auth-code"));
        Activity[] bindPage = new Activity[1];
        Backend.await(() -> (bindPage[0] = Screens.next(login)) != null);
        assertTrue(AccountManager.getInstance().needBindMobile());
        assertEquals(View.GONE, bindPage[0].findViewById(R.id.loginThird).getVisibility());

        // Binding goes through the same code request and code entry. Once the bound number is
        // stored, the account no longer needs binding.
        Activity codePage = requestCode(bindPage[0], mobile(3));
        enterCode(codePage, server.smsCodeOf(mobile(3)));
        Backend.await(() -> mobile(3).equals(AccountManager.getInstance().getUserInfo().mobile));
        assertFalse(AccountManager.getInstance().needBindMobile());
    }

    /** J7: gender, then a lunar birthday from the picker; next saves both, tells of a refresh, not a login, and opens home. */
    @Test
    public void profileCompletionSavesGenderAndBirthday() {
        Activity codePage = requestCode(Robolectric.buildActivity(LoginMobileActivity.class).setup().get(), mobile(4));
        enterCode(codePage, server.smsCodeOf(mobile(4)));
        Activity[] page = new Activity[1];
        Backend.await(() -> (page[0] = Screens.next(codePage)) != null);
        page[0].findViewById(R.id.genderWoman).performClick();
        page[0].findViewById(R.id.messageNext).performClick();
        assertEquals(1, ((ViewFlipper) page[0].findViewById(R.id.changeFlipper)).getDisplayedChild());

        page[0].findViewById(R.id.birthCalendar).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DateTimePickerLin) picker.findViewById(R.id.datePicker)).setDateTime("1990-05-20  08:30");
        picker.findViewById(R.id.confirmButton).performClick();
        // The date-and-time string, with its two spaces, is copied unchanged into the birthday
        // field and later into the saved profile.
        assertEquals("1990-05-20  08:30", ((TextView) page[0].findViewById(R.id.birthCalendar)).getText().toString());
        // birthLunar marks the date as lunar, which the user record holds as lunar 1. The woman
        // option chosen earlier is held as sex 2.
        page[0].findViewById(R.id.birthLunar).performClick();
        page[0].findViewById(R.id.messageNext).performClick();

        Activity[] home = new Activity[1];
        Backend.await(() -> (home[0] = Screens.next(page[0])) != null);
        assertTrue(home[0] instanceof MainActivity);
        UserInfo user = AccountManager.getInstance().getUserInfo();
        assertEquals(2, user.sex);
        assertEquals(1, user.lunar);
        assertEquals("1990-05-20  08:30", user.birthday);
        assertTrue(AccountManager.getInstance().isFullyRegistered());
        assertEquals(Integer.valueOf(AccountManager.STATUS_REFRESHED), AccountManager.getInstance().getUserInfoLiveData().getValue());
    }
}
