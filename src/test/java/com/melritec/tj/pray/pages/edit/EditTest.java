/*
 * Checks that each edit on EditActivity reaches the server. Each test makes a choice in the page
 * or in one of its dialogs, then waits until AccountManager's stored user shows the new value.
 * Each test signs in with its own number. Dialogs are found through ShadowDialog and driven by
 * clicks on their views or on text matched by Screens.click.
 */
package com.melritec.tj.pray.pages.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.Backend;
import com.melritec.tj.pray.R;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.manager.account.AccountManager;
import com.ycuwq.datetimepicker.DateTimePickerLin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J14 (sex, birthday, address): the edit page saves each choice on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
    private static int nextMobile;

    @Before
    public void setUp() {
        // Pre-incrementing the counter makes the first number 13200000001 and gives each later
        // sign-in a different one.
        Backend.signIn("1320000" + String.format("%04d", ++nextMobile));
    }

    /**
     * Lays the list out at 1080 by 4000 so its rows are bound, then clicks the first row whose
     * tvName text equals name. Only rows laid out within that height are searched, and a missing
     * name fails the test with an AssertionError.
     */
    private static void pick(Dialog dialog, int listId, String name) {
        RecyclerView list = dialog.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvName);
            if (name.contentEquals(row.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** J14: a new nickname is saved when the keyboard hides; a blank one is not. */
    @Test
    public void nicknameIsSavedWhenTheKeyboardHides() {
        EditActivity page = Robolectric.buildActivity(EditActivity.class).setup().get();
        android.widget.EditText nickname = page.findViewById(R.id.etNickName);
        String before = AccountManager.getInstance().getUserInfo().nickname;
        int height = page.getResources().getDisplayMetrics().heightPixels;
        // Shrinking the display height by 400 pixels is how the page sees the keyboard showing.
        // Restoring the full height hides it, which is when the page saves.
        keyboard(page, height - 400);
        nickname.setText("   ");
        keyboard(page, height);
        // A name of only spaces counts as blank, so the stored nickname is unchanged.
        assertEquals(before, AccountManager.getInstance().getUserInfo().nickname);
        keyboard(page, height - 400);
        nickname.setText("好运小王");
        keyboard(page, height);
        Backend.await(() -> "好运小王".equals(AccountManager.getInstance().getUserInfo().nickname));
    }

    /** The window's visible height shrinks while the soft keyboard shows. */
    private static void keyboard(EditActivity page, int visibleHeight) {
        // Sets the default display's height through its Robolectric shadow, then requests a layout
        // and idles the main looper so the page's layout listeners run and see the new height.
        org.robolectric.Shadows.shadowOf(page.getWindowManager().getDefaultDisplay()).setHeight(visibleHeight);
        page.getWindow().getDecorView().requestLayout();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void editPageSavesSexBirthdayAndAddress() {
        EditActivity page = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals(AccountManager.getInstance().getUserInfo().nickname,
                ((TextView) page.findViewById(R.id.etNickName)).getText().toString());

        page.findViewById(R.id.mtvSex).performClick();
        // Choosing 女 in the sex dialog saves sex 2.
        assertTrue(Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));
        Backend.await(() -> AccountManager.getInstance().getUserInfo().sex == 2);
        page.findViewById(R.id.mtvSex).performClick();
        // Opening the dialog again and cancelling must leave sex at 2, which is checked only after
        // the address steps below.
        assertTrue(Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));

        page.findViewById(R.id.mtvBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DateTimePickerLin) picker.findViewById(R.id.datePicker)).setDateTime("1988-08-08  08:08");
        // lunarOption is clicked before confirm, so the saved birthday carries lunar 1.
        picker.findViewById(R.id.lunarOption).performClick();
        picker.findViewById(R.id.confirmButton).performClick();
        Backend.await(() -> "1988-08-08  08:08".equals(AccountManager.getInstance().getUserInfo().birthday));
        assertEquals(1, AccountManager.getInstance().getUserInfo().lunar);

        page.findViewById(R.id.mtvAddress).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        // The three lists are picked in order: province, city, district. The address is saved as
        // the three names joined by commas.
        pick(cities, R.id.provinceRecycler, "广东省");
        pick(cities, R.id.cityRecycler, "广州市");
        pick(cities, R.id.areaRecycler, "天河区");
        Backend.await(() -> "广东省,广州市,天河区".equals(AccountManager.getInstance().getUserInfo().address));
        assertTrue(((TextView) page.findViewById(R.id.mtvAddress).findViewById(R.id.tvTitle)).getText().toString().contains("广州市"));
        // The cancelled sex choice saved nothing, after all those answers.
        assertEquals(2, AccountManager.getInstance().getUserInfo().sex);

        // With no user stored, the page still opens, with no name filled in.
        AccountManager.getInstance().logout();
        EditActivity empty = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.etNickName)).getText().toString());
    }
}
