/*
 * Robolectric tests for the rune pages: the list of the user's runes, a rune's detail page, paying
 * for a priced rune and saving its picture. Before each test, setUp signs in with a new mobile
 * number. The helpers below build the list and detail activities and hand Backend.await conditions
 * on views, started pages or server state. The tests read the results from views, started intents,
 * toasts, dialogs and the gallery.
 */
package com.melritec.tj.pray.pages.myrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.data.download.SuffixCache;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.pages.main.MainActivity;
import com.melritec.tj.pray.pages.main.fu.dialog.RuneDetailDialog;
import com.melritec.tj.pray.pages.myrune.detail.RuneDetailActivity;
import com.melritec.tj.pray.pages.myrune.list.MyRuneListActivity;
import com.melritec.tj.pray.pages.pay.PayConfirmDialog;
import com.vellalio.thirdplatform.pay.wechat.WxPayHelper;
import com.jalritra.library.dialog.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.Objects;

/** J16, J17, J18, J22: my runes, a rune's detail, paying for one, saving its picture. */
@RunWith(RobolectricTestRunner.class)
public class RuneTest {
    /**
     * Counts sign-ins across all tests in this class, so each test's number differs from every
     * earlier one.
     */
    private static int nextMobile;

    @Before
    public void setUp() {
        // The counter is incremented before formatting, so the first test signs in as 13500000001
        // and the second as 13500000002. The empty list that J16 expects depends on the account
        // having no runes yet.
        Backend.signIn("1350000" + String.format("%04d", ++nextMobile));
    }

    /**
     * Builds the detail page for one rune id and returns it once the fetch bar or the use bar is
     * visible. That is the point at which the page has shown whether the rune is owned.
     */
    private static RuneDetailActivity detail(long runeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuneDetailActivity.class).putExtra("rune_id", runeId);
        RuneDetailActivity page = Robolectric.buildActivity(RuneDetailActivity.class, intent).setup().get();
        // setup() has already run the page through create, start and resume, so only the ownership
        // answer is still awaited.
        Backend.await(() -> page.findViewById(R.id.fetchActionLin).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.useActionLin).getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Ownership is read from the page alone: the use bar is visible only for an owned rune.
     */
    private static boolean owned(Activity page) {
        return page.findViewById(R.id.useActionLin).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the activity that Screens.next reports as started from the given page.
     */
    private static Activity nextPage(Activity from) {
        // A lambda cannot assign a local variable, so a one-slot array carries the found activity
        // out of the wait condition.
        Activity[] next = new Activity[1];
        Backend.await(() -> (next[0] = Screens.next(from)) != null);
        return next[0];
    }

    /**
     * Each call builds a new list page, so it loads the signed-in account's runes as they are at
     * that moment.
     */
    private static MyRuneListActivity myRunes() {
        return Robolectric.buildActivity(MyRuneListActivity.class).setup().get();
    }

    /** J16: empty, then the fetched runes; an item opens its detail; "more runes" opens the store. */
    @Test
    public void myRunesListsTheUsersRunes() {
        MyRuneListActivity empty = myRunes();
        // The account is new, so the first list page shows its empty view.
        Backend.await(() -> empty.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);

        // Fetching free rune 8 gives the account exactly one rune for the second list.
        RuneDetailActivity free = detail(8);
        free.findViewById(R.id.fetchActionApply).performClick();
        Backend.await(() -> owned(free));

        MyRuneListActivity list = myRunes();
        RecyclerView grid = list.findViewById(R.id.rvHomeList);
        // Waits until the adapter exists and holds exactly that one rune.
        Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        // Measures and lays out the grid at 1080 by 2000 pixels, so that position 0 has a view
        // holder to click; without a layout pass, findViewHolderForAdapterPosition can return
        // null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cvContainer).performClick();
        Activity opened = nextPage(list);
        // The opened page carries the id of the rune that was clicked.
        assertEquals(8L, opened.getIntent().getLongExtra("rune_id", 0));
        list.findViewById(R.id.header_right_menu_text_layout).performClick();
        Activity store = nextPage(list);
        // The header's right menu opens the home page on the TAB_HAOYUN tab.
        assertEquals(MainActivity.TAB_HAOYUN, store.getIntent().getIntExtra(MainActivity.EXTRA_CURRENT_INDEX, -1));
    }

    /** J16: with no network the list shows the no-network view; its retry loads once it is back. */
    @Test
    public void myRunesRetriesAfterNoNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the connected network info so it can be restored before the retry.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // The active network becomes a disconnected Wi-Fi network before the list page is built,
        // so its first load sees no network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MyRuneListActivity list = myRunes();
        Backend.await(() -> list.findViewById(R.id.llNoNet).getVisibility() == View.VISIBLE);
        // The network is restored first; the retry click after it must then load and show the
        // empty list.
        shadowOf(manager).setActiveNetworkInfo(connected);
        list.findViewById(R.id.llNoNet).performClick();
        Backend.await(() -> list.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
    }

    /** J17: a free rune is fetched, then used from the Me tab: home comes back on the Fu tab, not built before, and shows the rune. */
    @Test
    public void freeRuneIsFetchedThenUsed() {
        // Home is built on the Me tab and then paused and stopped, as if it were in the background
        // under the detail page.
        Intent meTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_CURRENT_INDEX, MainActivity.TAB_ME);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, meTab).setup();
        home.pause().stop();
        RuneDetailActivity page = detail(1);
        // An unowned free rune labels its action button with the fetch text.
        assertEquals(page.getString(R.string.rune_page_fetch), ((TextView) page.findViewById(R.id.fetchActionApply)).getText().toString());
        page.findViewById(R.id.fetchActionApply).performClick();
        Backend.await(() -> owned(page));
        // Once the rune is owned, the page shows the rune's text.
        assertEquals("保佑出入平安，诸事顺遂。", ((TextView) page.findViewById(R.id.tvRuneContent)).getText().toString());
        page.findViewById(R.id.btnApply).performClick();
        Intent[] started = new Intent[1];
        // Clicking use starts a page; the wait keeps the first intent the shadow records.
        Backend.await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        Intent toFu = started[0];
        assertEquals(MainActivity.TAB_FU, toFu.getIntExtra(MainActivity.EXTRA_CURRENT_INDEX, -1));
        // Using the rune stores its id in the account's user info.
        assertEquals(1L, AccountManager.getInstance().getUserInfo().runeId);
        // The intent is delivered to the existing home activity before it restarts, so home
        // changes tab without being built again.
        home.newIntent(toFu).restart().resume();
        assertEquals(MainActivity.TAB_FU, ((ViewPager) home.get().findViewById(R.id.cvpMain)).getCurrentItem());
        Backend.await(() -> Screens.showing(RuneDetailDialog.class) != null);
        // The rune dialog on the Fu tab shows the same text as the detail page.
        assertEquals("保佑出入平安，诸事顺遂。", ((TextView) Screens.showing(RuneDetailDialog.class).findViewById(R.id.tvContent)).getText().toString());
    }

    /** J18: WeChat pay answers unpaid, an error toast with no icon, so the rune stays unowned; once paid, a retried check owns it. */
    @Test
    public void pricedRuneIsOwnedOnlyWhenPaid() {
        RuneDetailActivity page = detail(2);
        // A priced rune labels its button with the purchase text instead.
        assertEquals(page.getString(R.string.rune_page_purchase), ((TextView) page.findViewById(R.id.fetchActionApply)).getText().toString());
        page.findViewById(R.id.fetchActionApply).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay instanceof PayConfirmDialog);
        // The pay dialog shows the rune's price with two decimals.
        assertEquals("12.00", ((TextView) pay.findViewById(R.id.tvPrice)).getText().toString());
        pay.findViewById(R.id.tvBtnWechat).performClick();
        // The current order id is read before the click, so the wait can tell when the WeChat
        // click has placed a new order.
        String first = Backend.server().lastOrderId();
        Backend.await(() -> !Objects.equals(Backend.server().lastOrderId(), first) && "error".equals(Screens.toast()));
        assertFalse(Screens.toastIcon());
        // Runs the tasks still queued on the main looper, so the loading dialog's dismissal has
        // happened before it is checked.
        ShadowLooper.idleMainLooper();
        assertNull(Screens.showing(LoadingDialog.class));
        assertTrue(!owned(page));

        page.findViewById(R.id.fetchActionApply).performClick();
        // Sets the answer of the next payment before the second WeChat click. The server has not
        // marked that order paid, so the dialog shows the verify-failure text.
        WxPayHelper.answerNextPayment(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBtnWechat).performClick();
        Backend.await(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(page.getString(R.string.rune_verify_failure)));
        // Marking the latest order paid on the server before clicking retry makes the next check
        // succeed and the rune owned.
        Backend.server().markPaid(Backend.server().lastOrderId());
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.verify_retry));
        Backend.await(() -> owned(page));
    }

    /** J22: the rune's picture is fetched from the server and saved into the gallery under its recorded name; an address never saved has none. */
    @Test
    public void saveImageStoresThePicture() {
        // Write permission is granted first, so the download can save into the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RuneDetailActivity page = detail(3);
        page.findViewById(R.id.btnDownload).performClick();
        Backend.await(() -> page.getString(R.string.result_save_success).equals(Screens.toast()));
        String url = Backend.server().base() + "/img/rune3.png";
        // The suffix cache records a path for the picture's address, and the assertion compares
        // only that path's file name.
        String recorded = new File(SuffixCache.getInstance().getSuffix(url)).getName();
        // An address that was never saved gives an empty string.
        assertEquals("", SuffixCache.getInstance().getSuffix(url + "?never-saved"));
        try (Cursor row = page.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            // The first gallery row's display name must match the recorded file name.
            assertTrue(row.moveToFirst());
            assertEquals(recorded, row.getString(0));
        }
    }
}
