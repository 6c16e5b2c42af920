package com.melritec.tj.pray.mvvm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalritra.library.util.AppUtils;
import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.about.AboutActivity;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.pages.guide.GuideActivity;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.pages.main.cece.StudyTimeManager;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.vellalio.thirdplatform.pay.wechat.WxPayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.DWebView;

/** J20, J19, J3: the web page and its bridge, the About page, the guide. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static int nextMobile;

    @Before
    public void setUp() {
        // The counter is bumped before use and padded to four digits, so the first sign-in uses
        // 13300000001 and the second 13300000002, each number staying eleven digits up to 9999.
        Backend.signIn("1330000" + String.format("%04d", ++nextMobile));
    }

    private static CustomWebViewActivity web(String url, boolean dark) {
        // The URL and the flag reach the page as the web_url and web_bg_show extras, and setup()
        // runs the page's lifecycle up to visible before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebViewActivity.class)
                .putExtra("web_url", url).putExtra("web_bg_show", dark);
        return Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
    }

    /** Calls a bridge method as the page does and returns what reaches the page's callback. */
    private static String callFromPage(CustomWebViewActivity page, String method, String data) {
        DWebView webView = page.findViewById(R.id.web_view);
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
        // The previous script is kept so the wait can tell the new answer apart; an answer whose
        // text equals the one before it would make the wait time out.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        // The data is carried as a quoted JSON string, and _dscbstub names the callback cb; the
        // answers are checked to start with cb( and carry their inner quotes escaped.
        bridge.call(method, "{\"data\":" + org.json.JSONObject.quote(data) + ",\"_dscbstub\":\"cb\"}");
        Backend.await(() -> shadowOf(webView).getLastEvaluatedJavascript() != null
                && !shadowOf(webView).getLastEvaluatedJavascript().equals(before));
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** Runs a bridge call on its own thread, as the web view does, then lets the main thread work. */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        // join waits until the call has returned on its own thread, and only then does draining
        // the main looper run what the call posted there.
        bridge.join();
        ShadowLooper.idleMainLooper();
    }

    private static Activity nextPage(Activity from) {
        Activity[] next = new Activity[1];
        // Screens.next removes each started intent it reads, so the first page it finds is kept in
        // the array rather than polled for again.
        Backend.await(() -> (next[0] = Screens.next(from)) != null);
        return next[0];
    }

    /** J20: the page loads its URL with no insecure parts; each bridge method does its work and answers the page, the token only to the app's own pages; a quit with a tip asks first. */
    @Test
    public void webPageLoadsAndAnswersTheBridge() throws InterruptedException {
        // The host comes from AppUtils.getHost(), so this URL is one of the app's own pages and
        // the token is expected in the PageReady answer.
        String url = "https://h5." + AppUtils.getHost() + "/pages/mingli/cece";
        CustomWebViewActivity page = web(url, false);
        DWebView webView = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The page must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        String token = com.melritec.tj.pray.manager.account.AccountManager.getInstance().getToken();
        assertTrue(callFromPage(page, "PageReady", "{}").contains(token));
        // Reporting a page start at another host makes the page a foreign one, and the same
        // PageReady call must then leave the token out.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/page", null);
        assertFalse(callFromPage(page, "PageReady", "{}").contains(token));
        // Answers are JSON text inside a string, so the status is matched with escaped quotes, as
        // \"status\":1.
        assertTrue(callFromPage(page, "RecordTime", "{\"time\":0}").contains("\\\"status\\\":1"));
        // Recording a time an hour ahead makes isAvailable false, and a RecordTime call with time
        // 1 then answers status 200 and makes it true again.
        StudyTimeManager.getInstance().recordTime(System.currentTimeMillis() + 3600_000);
        assertFalse(StudyTimeManager.getInstance().isAvailable());
        assertTrue(callFromPage(page, "RecordTime", "{\"time\":1}").contains("\\\"status\\\":200"));
        assertTrue(StudyTimeManager.getInstance().isAvailable());

        // The id 0 call answers status 1; the id 3 call gives a different answer, so its wait
        // ends, and it starts the rune detail page.
        assertTrue(callFromPage(page, "ToRuneView", "{\"id\":0}").contains("\\\"status\\\":1"));
        callFromPage(page, "ToRuneView", "{\"id\":3}");
        Activity rune = nextPage(page);
        assertTrue(rune instanceof RuneDetailActivity);

        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
        // With isConfirm 1 the quit shows the confirm dialog instead of closing the page, while
        // with isConfirm 0, called directly, the page finishes at once.
        onBridgeThread(() -> bridge.call("WebviewQuit", "{\"data\":\"{\\\"isConfirm\\\":1}\",\"_dscbstub\":\"cb\"}"));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.quit_dialog_content)));
        bridge.call("WebviewQuit", "{\"data\":\"{\\\"isConfirm\\\":0}\",\"_dscbstub\":\"cb\"}");
        assertTrue(page.isFinishing());
    }

    /** J20 with J18: the page's payment request runs the H5 path and its result reaches the page. */
    @Test
    public void pagePaymentResultReachesThePage() throws InterruptedException {
        CustomWebViewActivity page = web(Backend.server().base() + "/img/alert.png", true);
        DWebView webView = page.findViewById(R.id.web_view);
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
        // The payload names a task, a product id, a price and a title, each nested as escaped JSON
        // inside the data string.
        onBridgeThread(() -> bridge.call("RequestPayment", "{\"data\":\"{\\\"payload\\\":{\\\"taskId\\\":\\\"t1\\\",\\\"productId\\\":9,\\\"price\\\":\\\"6.00\\\",\\\"title\\\":\\\"测算\\\"}}\",\"_dscbstub\":\"cb\"}"));
        // The answer for the next WeChat payment is queued before the button is tapped, so it is
        // ready when the payment starts.
        WxPayHelper.answerNextPayment(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnWechat).performClick();
        Backend.await(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.divine_verify_failure)));
        // Once the latest order is marked paid, the retry succeeds and the result reaches the page
        // as a cb(...) call that mentions wechat.
        Backend.server().markPaid(Backend.server().lastOrderId());
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.verify_retry));
        Backend.await(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("wechat"));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("cb("));

        // The back key, like the confirming quit call, asks in the quit dialog before leaving;
        // tapping its quit label then finishes the page.
        page.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.quit_dialog_content)));
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.divine_dialog_quit));
        assertTrue(page.isFinishing());
    }

    /** J19: About shows the server's text and the version; its rows open the agreement pages. */
    @Test
    public void aboutShowsTheServersTextAndOpensTheAgreements() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Backend.await(() -> ((TextView) about.findViewById(R.id.tvDesc)).getText().toString().startsWith("每日祈福"));
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        // The privacy row must open the web page with the privacy URL as its web_url extra.
        about.findViewById(R.id.agreementPrivacy).performClick();
        Activity web = nextPage(about);
        assertTrue(web instanceof CustomWebViewActivity);
        assertEquals(PrayApi.getPrivacyUrl(), web.getIntent().getStringExtra("web_url"));
    }

    /** J3: the guide route shows three pages; the last page's button goes on; skip goes to login. */
    @Test
    public void guideShowsThreePagesThenGoesOn() {
        LoginMobileActivity from = Robolectric.buildActivity(LoginMobileActivity.class).setup().get();
        // The guide is opened by route from a login page and is then picked up by Screens.next as
        // the page that was started.
        PageRouter.openNativePage(from, "/native/page/guide");
        Activity guide = nextPage(from);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guideViewPager);
        // The adapter is set after setup, so the test waits for it before counting the pages.
        Backend.await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        View next = guide.findViewById(R.id.guideNextLogin);
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Jumping straight to index 2, the third page, without animation makes the next button
        // visible at once; it stays invisible on the earlier pages.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, next.getVisibility());
        // With the sign-in from setUp still in force, the last page's button opens the main page.
        next.performClick();
        assertTrue(nextPage(guide) instanceof MainActivity);

        // After logout, the skip on the same guide leads to the login page.
        com.melritec.tj.pray.manager.account.AccountManager.getInstance().logout();
        guide.findViewById(R.id.tvSkip).performClick();
        assertTrue(nextPage(guide) instanceof LoginMobileActivity);
    }
}
