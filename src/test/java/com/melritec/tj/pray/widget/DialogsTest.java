/*
 * Robolectric tests that build the app's dialogs on a plain Activity and read them back. Texts are
 * found with Screens.texts and buttons are clicked by label with Screens.click. Listener lambdas
 * record what they receive in lists that the assertions then compare. The last test checks the
 * analytics report through the log that Robolectric captures.
 */
package com.melritec.tj.pray.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.Screens;
import com.melritec.tj.pray.analytics.AnalyticsReporter;
import com.melritec.tj.pray.widget.dialog.DialogBuilder;
import com.melritec.tj.pray.widget.dialog.InputDialog;
import com.melritec.tj.pray.widget.dialog.PrayResultDialog;
import com.melritec.tj.pray.widget.dialog.TagAddDialog;
import com.melritec.tj.pray.widget.dialog.choice.ChoiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J23 and J24: the dialog toolkit from each dialog's public call, and the analytics hand-off. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity that has
     * already been set up.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** J23: a builder dialog of either kind shows its texts and items; each button calls its listener. */
    @Test
    public void builderDialogsShowTextsAndCallTheirListeners() {
        List<String> clicks = new ArrayList<>();
        // The negative button's listener records "ok" with the position it receives and dismisses
        // the dialog itself. The positive button's listener does the same with "no".
        Dialog text = new DialogBuilder().setMessage("标题").setTitle("正文")
                .setItems(Arrays.asList("一", "二"))
                .setNegativeButton("确定", (dialog, view, position) -> { clicks.add("ok " + position); dialog.dismiss(); })
                .setPositiveButton("取消", (dialog, view, position) -> { clicks.add("no " + position); dialog.dismiss(); })
                .createDialog(activity);
        text.show();
        String shown = Screens.texts(text.getWindow().getDecorView());
        assertTrue(shown.contains("标题") && shown.contains("正文"));
        // Clicking the button labelled 确定 calls the negative listener with position 1, giving "ok
        // 1".
        Screens.click(text.getWindow().getDecorView(), "确定");
        assertEquals(Arrays.asList("ok 1"), clicks);
        // The dialog is closed only because that listener called dismiss.
        assertFalse(text.isShowing());

        List<Integer> stars = new ArrayList<>();
        // The star listener receives the clicked star view and records its Integer tag.
        Dialog rating = new DialogBuilder().setMessage("评分").setButtonColor(2)
                .setOnClickListener(v -> stars.add((Integer) v.getTag()))
                .setPositiveButton("关闭", (dialog, view, position) -> { clicks.add("close " + position); dialog.dismiss(); })
                .createPositionedDialog(activity);
        rating.show();
        LinearLayout row = rating.findViewById(R.id.llStartContainer);
        assertEquals(5, row.getChildCount());
        // Child index 3 reports tag 4, so the stars are numbered from 1 to 5.
        row.getChildAt(3).performClick();
        assertEquals(Arrays.asList(4), stars);
        Screens.click(rating.getWindow().getDecorView(), "关闭");
        // Index 1 is used because index 0 still holds "ok 1" from the first dialog. In the
        // positioned dialog the positive button receives position 2.
        assertEquals("close 2", clicks.get(1));
    }

    /** J23: the input dialogs count down the characters left and refuse a text under the minimum. */
    @Test
    public void inputDialogsCountAndRefuseShortTexts() {
        List<String> submitted = new ArrayList<>();
        InputDialog input = new InputDialog(activity);
        // Sets the bounds to a minimum of 2 and a maximum of 8 characters.
        input.setMinLength(2);
        input.setMaxLength(8);
        input.setClickListener(submitted::add);
        input.show();
        EditText field = input.findViewById(R.id.etContent);
        field.setText("好");
        // One character typed under a maximum of 8 leaves 8 - 1 = 7, which the counter shows
        // before the character unit text.
        assertEquals("7 " + activity.getString(R.string.character), ((TextView) input.findViewById(R.id.tvCharacters)).getText().toString());
        assertTrue(Screens.click(input.findViewById(R.id.ivConfirm)));
        // One character is under the minimum of 2, so confirm shows the min_text_count toast
        // formatted with 2 and submits nothing.
        assertEquals(activity.getString(R.string.min_text_count, 2), Screens.toast());
        field.setText("好运来了");
        Screens.click(input.findViewById(R.id.ivConfirm));
        // Four characters lie within 2 to 8, so the listener receives the text.
        assertEquals(Arrays.asList("好运来了"), submitted);
        assertTrue(Screens.click(input.findViewById(R.id.ivClose)));
        assertFalse(input.isShowing());

        TagAddDialog tag = new TagAddDialog(activity);
        tag.setMinLength(3);
        tag.setMaxLength(6);
        tag.show();
        ((EditText) tag.findViewById(R.id.etContent)).setText("福");
        assertTrue(Screens.click(tag.findViewById(R.id.ivConfirm)));
        // With a minimum of 3, one character is refused with the same toast, formatted with 3.
        assertEquals(activity.getString(R.string.min_text_count, 3), Screens.toast());
        // The hint shows the maximum length of 6.
        assertTrue(((EditText) tag.findViewById(R.id.etContent)).getHint().toString().contains("6"));
        assertTrue(Screens.click(tag.findViewById(R.id.ivClose)));
        assertFalse(tag.isShowing());
    }

    /** J23: the result content shows its image, title and text; the sex choice reports 1 or 2. */
    @Test
    public void resultAndChoiceDialogsShowAndReport() {
        DialogBuilder builder = new DialogBuilder().setMessage("好运").setTitle("今日大吉")
                .setItemGravity(R.drawable.rune_small_default).setNegativeButton("收下", null);
        // createView builds the result content without showing a dialog, so its views are read
        // directly.
        View result = new PrayResultDialog().createView(activity, builder);
        String shown = Screens.texts(result);
        assertTrue(shown.contains("好运") && shown.contains("今日大吉") && shown.contains("收下"));
        // The header view is visible when an image resource is given through setItemGravity.
        assertEquals(View.VISIBLE, result.findViewById(R.id.cvHeader).getVisibility());

        List<Integer> chosen = new ArrayList<>();
        ChoiceDialog choice = new ChoiceDialog(activity, chosen::add);
        choice.show();
        // Choosing 女 reports 2 to the listener, and the dialog closes after the choice.
        assertTrue(Screens.click(choice.getWindow().getDecorView(), "女"));
        assertEquals(Arrays.asList(2), chosen);
        assertFalse(choice.isShowing());
    }

    /** J24: each report hands its event and parameters to the analytics service. */
    @Test
    public void reportsReachTheAnalyticsService() {
        AnalyticsReporter.reportDurationEnter("home");
        ShadowLog.LogItem last = null;
        // Keeps only the last entry logged under the EventReporter tag. If nothing was logged,
        // last stays null and the next line fails with a NullPointerException.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventReporter")) {
            last = item;
        }
        assertTrue(last.msg.contains("home"));
        // A null throwable means that report was logged without an exception.
        assertNull(last.throwable);
    }
}
