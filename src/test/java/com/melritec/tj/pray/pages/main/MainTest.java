/*
 * Opens MainActivity on a chosen tab after Backend.signIn has given each test its own number, then
 * checks what each tab shows and which page or dialog each tap opens. The open helper builds the
 * activity with EXTRA_CURRENT_INDEX. The shown helper searches the dialogs ShadowDialog has
 * recorded as shown, and nextPage polls Screens.next until a started activity appears.
 * Server-driven content is waited for with Backend.await rather than asserted at once. The Fu test
 * calls PrayApi directly to give the user a rune, and the HaoYun test calls
 * PageRouter.handleRedirect to check which web URLs get the token.
 */
package com.melritec.tj.pray.pages.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalritra.library.network.ResponseCallback;
import com.jalritra.library.router.BaseRouterBean;
import com.jalritra.library.util.AppUtils;
import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.mvvm.view.CustomWebViewActivity;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.about.AboutActivity;
import com.melritec.tj.pray.pages.account.login.LoginMobileActivity;
import com.melritec.tj.pray.pages.main.cece.StudyTimeManager;
import com.melritec.tj.pray.pages.main.fu.FuFragment;
import com.melritec.tj.pray.pages.main.home.TemplateManager;
import com.melritec.tj.pray.pages.main.haoyun.ui.HaoYunBottomDialog;
import com.melritec.tj.pray.pages.main.me.QrCodeDialog;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.melritec.tj.pray.pages.myrune.list.MyRuneListActivity;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailReq;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.melritec.tj.pray.pages.myrune.model.UseRuneRsp;
import com.melritec.tj.pray.route.PageRouter;
import com.melritec.tj.pray.util.ScreenRatio;
import com.melritec.tj.pray.widget.dialog.PositionedDialog;
import com.melritec.tj.pray.widget.dialog.activity.ActivityAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicReference;

/** J8 to J13: the home page, its tabs and what each tab opens, after a full login. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static int nextMobile;

    @Before
    public void setUp() {
        // Numbers run 13700000001, 13700000002 and so on, one per sign-in.
        Backend.signIn("1370000" + String.format("%04d", ++nextMobile));
    }

    private static MainActivity open(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_CURRENT_INDEX, tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first dialog of the given type in ShadowDialog's shown list, or null if there is
     * none.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog)) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Polls until Screens.next reports an activity started from the given one; the array lets the
     * lambda keep that activity.
     */
    private static Activity nextPage(Activity from) {
        Activity[] next = new Activity[1];
        Backend.await(() -> (next[0] = Screens.next(from)) != null);
        return next[0];
    }

    /** J8: five tabs, a tap switches, the given tab opens, the alert and the upgrade dialogs. */
    @Test
    public void mainPageSwitchesTabsAndShowsAlertAndUpgrade() {
        MainActivity main = open(MainActivity.TAB_ME);
        ViewPager pager = main.findViewById(R.id.cvpMain);
        // The pager holds five tabs, opens on the one passed in and marks its title selected.
        // Tapping another title moves both the pager and the selection.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(MainActivity.TAB_ME, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.vMeTitle).isSelected());
        main.findViewById(R.id.vHaoYunTitle).performClick();
        assertEquals(MainActivity.TAB_HAOYUN, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.vHaoYunTitle).isSelected());

        // The alert dialog arrives without any tap, so the test waits for it before tapping its
        // image.
        Backend.await(() -> shown(ActivityAlertDialog.class) != null);
        shown(ActivityAlertDialog.class).findViewById(R.id.alertImage).performClick();
        // Clearing ShadowDialog's record makes the lookups below see only dialogs from the second
        // MainActivity.
        ShadowDialog.reset();
        // With an upgrade offered, the home page shows the upgrade dialog instead of the alert.
        // Its text holds the title and the upgrade action, and no later button.
        Backend.server().offerUpgrade("新版本", "修复问题", 6);
        MainActivity again = open(MainActivity.TAB_HOME);
        Backend.await(() -> shown(PositionedDialog.class) != null);
        Dialog upgrade = shown(PositionedDialog.class);
        assertEquals(null, shown(ActivityAlertDialog.class));
        String shown = Screens.texts(upgrade.getWindow().getDecorView());
        assertTrue(shown.contains("新版本") && shown.contains(again.getString(R.string.version_upgrade_action)));
        assertFalse(shown.contains(again.getString(R.string.version_upgrade_later)));
        Backend.server().offerUpgrade(null, null, 0);
    }

    /** J9: the day's lucky trend in the template its colour picks; pull to refresh asks again. */
    @Test
    public void homeTabShowsTheDaysTrendAndRefreshes() {
        MainActivity main = open(MainActivity.TAB_HOME);
        // The date is filled once the day's data arrives. Its text starts with today's ISO date,
        // and the lunar line has two characters before 年, then a 月 followed by a space.
        Backend.await(() -> !text(main, R.id.tvDate).isEmpty());
        assertTrue(text(main, R.id.tvDate).startsWith(LocalDate.now().toString()));
        assertTrue(text(main, R.id.tvLunarData).matches("..年.*月 .+"));
        // The template that backgroundColor picks names the day's colour and draws the card.
        assertEquals(main.getString(R.string.lucky_color, text(main, R.id.tvLuckColor)), text(main, R.id.tvLuckDesc));
        // The page background must be the drawable resource that the last used template gives for
        // this screen's aspect.
        assertEquals(TemplateManager.getInstance().getLastTemplate().getBgDrawable(ScreenRatio.isLongScreen()),
                shadowOf(main.findViewById(R.id.llMain).getBackground()).getCreatedFromResId());
        // The tvYi text holds exactly three space-separated entries.
        assertEquals(3, text(main, R.id.tvYi).split(" +").length);
        ((TextView) main.findViewById(R.id.tvDate)).setText("");
        // Clearing the date first means it can only become non-empty again if the refresh loads
        // data anew; autoRefresh must also report true.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh());
        Backend.await(() -> !text(main, R.id.tvDate).isEmpty());
    }

    /** J10: the CeCe tab waits while the page's time has not come, then opens its page. */
    @Test
    public void ceceTabOpensItsPageOnlyWhenItsTimeHasCome() {
        MainActivity main = open(1);
        // A recorded time an hour ahead makes the tap show the wait tip; a time one second in the
        // past lets the next tap open the page.
        StudyTimeManager.getInstance().recordTime(System.currentTimeMillis() + 3600_000);
        main.findViewById(R.id.btnCeCe).performClick();
        assertEquals(main.getString(R.string.divine_wait_tip), Screens.toast());
        StudyTimeManager.getInstance().recordTime(System.currentTimeMillis() - 1000);
        long tapped = System.currentTimeMillis();
        // Lets more than 250 ms of wall-clock time pass between the two taps.
        Backend.await(() -> System.currentTimeMillis() - tapped > 250);
        main.findViewById(R.id.btnCeCe).performClick();
        Activity page = nextPage(main);
        assertTrue(page instanceof CustomWebViewActivity);
        assertTrue(page.getIntent().getBooleanExtra("web_bg_show", false));
    }

    /** J11: a new user's Fu tab shows the placeholder; once a rune is used, the rune, its detail dialog; it opens my runes. */
    @Test
    public void fuTabShowsTheCurrentRuneAndItsDetail() {
        MainActivity main = open(MainActivity.TAB_FU);
        // Finds FuFragment among the activity's fragments and takes its llEmpty view, which a user
        // with no rune sees.
        View placeholder = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FuFragment).findFirst().get().getView().findViewById(R.id.llEmpty);
        Backend.await(() -> placeholder.getVisibility() == View.VISIBLE);
        AtomicReference<UseRuneRsp> used = new AtomicReference<>();
        // Gives the user a rune directly through PrayApi. freeUseRune runs first, and useRune is
        // called only from inside its callback, so the use follows the free grant. The result
        // codes are not checked.
        PrayApi.getInstance("fu").freeUseRune(new RuneDetailReq(1), new ResponseCallback<RuneDetailResp>() {
            @Override
            public void onResult(String path, int code, String message, RuneDetailResp data) {
                PrayApi.getInstance("fu").useRune(new RuneDetailReq(1), new ResponseCallback<UseRuneRsp>() {
                    @Override
                    public void onResult(String path, int code, String message, UseRuneRsp data) {
                        // The AtomicReference carries the response from the callback to the
                        // waiting test.
                        used.set(data);
                    }
                });
            }
        });
        Backend.await(() -> used.get() != null);
        AccountManager.getInstance().saveUserInfo(used.get().userInfo);

        // Switching to home and back shows the Fu tab again, after which the placeholder must be
        // gone.
        main.findViewById(R.id.vHomeTitle).performClick();
        main.findViewById(R.id.vFuTitle).performClick();
        Backend.await(() -> placeholder.getVisibility() == View.GONE);
        main.findViewById(R.id.btnDetail).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("保佑出入平安，诸事顺遂。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        main.findViewById(R.id.btnMyRune).performClick();
        assertTrue(nextPage(main) instanceof MyRuneListActivity);
    }

    /** J12: the store grid, three to a row, with its banners; a rune opens its detail; one buy tip; a web banner takes the token to the app's own pages only. */
    @Test
    public void haoyunTabListsTheStoreAndOpensARune() {
        MainActivity main = open(MainActivity.TAB_HAOYUN);
        RecyclerView grid = main.findViewById(R.id.haoyunFuList);
        Backend.await(() -> grid.getAdapter().getItemCount() == 9);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(shown(HaoYunBottomDialog.class));
        main.findViewById(R.id.vHomeTitle).performClick();
        main.findViewById(R.id.vHaoYunTitle).performClick();
        // The bottom dialog is already shown on opening, and leaving the tab and coming back
        // leaves exactly one of them shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HaoYunBottomDialog).count());

        // Lays the grid out at 1080 by 4000 so the banner and the first rows are bound and can be
        // found and clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.haoyunBanner).getVisibility());
        // Adapter position 1 holds the first rune; tapping its container opens RuneDetailActivity
        // with rune_id 1.
        ViewGroup firstRune = (ViewGroup) grid.findViewHolderForAdapterPosition(1).itemView;
        firstRune.findViewById(R.id.cvContainer).performClick();
        Activity detail = nextPage(main);
        assertTrue(detail instanceof RuneDetailActivity);
        assertEquals(1L, detail.getIntent().getLongExtra("rune_id", 0));

        // A banner with redirect h5 is routed through PageRouter. A URL on the app's h5 host gets
        // "&appToken=" plus the current token added after its existing query.
        BaseRouterBean banner = new BaseRouterBean();
        banner.redirect = "h5";
        banner.redirectUrl = "https://h5." + AppUtils.getHost() + "/pages/a?from=banner";
        PageRouter.handleRedirect(main, banner, null);
        assertEquals(banner.redirectUrl + "&appToken=" + AccountManager.getInstance().getToken(), nextPage(main).getIntent().getStringExtra("web_url"));
        // A URL on another host gets no token, even though the app host appears in its query
        // string.
        banner.redirectUrl = "https://other.example/page?from=" + AppUtils.getHost();
        PageRouter.handleRedirect(main, banner, null);
        assertEquals(banner.redirectUrl, nextPage(main).getIntent().getStringExtra("web_url"));
    }

    /** J13: the Me tab shows the user, opens its pages and the QR dialog, which saves the picture; logout asks first. */
    @Test
    public void meTabShowsTheUserAndLogsOutAfterAsking() {
        MainActivity main = open(MainActivity.TAB_ME);
        assertEquals(AccountManager.getInstance().getUserInfo().nickname, text(main, R.id.tvName));
        main.findViewById(R.id.aboutUs).performClick();
        assertTrue(nextPage(main) instanceof AboutActivity);
        main.findViewById(R.id.contact).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog);
        // Saving the QR picture needs write permission, which is granted just before tapping
        // tvBtn1; the test then waits for the success toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtn1).performClick();
        Backend.await(() -> main.getString(R.string.result_save_success).equals(Screens.toast()));

        // The logout tap only opens a confirm dialog, which differs from the QR one. The user
        // stays logged in until its ensure button is clicked, which logs out and opens the phone
        // login page.
        main.findViewById(R.id.tvLoginOut).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotSame(QrCodeDialog.class, confirm.getClass());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        Screens.click(confirm.getWindow().getDecorView(), main.getString(R.string.logout_dialog_ensure));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertTrue(nextPage(main) instanceof LoginMobileActivity);
    }
}
