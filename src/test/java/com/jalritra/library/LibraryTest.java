/*
 * Robolectric tests of the shared library classes. Each test drives the classes as app code would
 * and asserts only outcomes visible from outside: stored values, shown toasts and dialogs, bus
 * delivery, measured sizes, scroll offsets, spans, the clipboard and cipher round trips. Several
 * tests build a set-up Activity because dialogs, views and clicks need a real context. The helpers
 * rows and row assemble RecyclerViews of fixed-size rows for the scrolling tests.
 */
package com.jalritra.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalritra.library.util.DeviceId;
import com.jalritra.library.dialog.ErrorView;
import com.jalritra.library.event.EventBusHelper;
import com.jalritra.library.event.EventMessage;
import com.jalritra.library.event.ShareEventType;
import com.jalritra.library.media.MediaSaver;
import com.jalritra.library.prompt.PromptHelper;
import com.jalritra.library.task.TaskManager;
import com.jalritra.library.toast.ToastUtil;
import com.jalritra.library.util.AppUtils;
import com.jalritra.library.util.BitmapUtils;
import com.jalritra.library.util.ClipboardUtils;
import com.jalritra.library.util.cache.MmkvCache;
import com.jalritra.library.util.crypto.AesUtil;
import com.jalritra.library.util.crypto.RsaUtil;
import com.jalritra.library.util.crypto.XxteaCipher;
import com.jalritra.library.view.MaxHeightRecyclerView;
import com.jalritra.library.view.RMNestedScrollRecyclerView;
import com.jalritra.library.view.SmoothNestedScrollRecyclerView;
import com.jalritra.library.view.SquareProgressBar;
import com.jalritra.library.widget.decorator.AbstractContentDecorator;
import com.jalritra.library.widget.decorator.BackgroundDecorator;
import com.jalritra.library.widget.decorator.HashtagDecorator;
import com.jalritra.library.widget.decorator.HighlightDecorator;
import com.melritec.tj.pray.util.DesUtil;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import javax.crypto.Cipher;

/** L2 to L8: the libraries' own calls, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** L2: each type is kept with and without the key prefix; the device id stays the same. */
    @Test
    public void storageKeepsValuesAndTheDeviceId() {
        MmkvCache cache = MmkvCache.getInstance();
        cache.setKeyPrefix("device-a");
        cache.put("n", 5);
        cache.put("s", "文本", false);
        cache.put("b", true);
        assertEquals(Integer.valueOf(5), cache.getInt("n"));
        // Reading without the prefix misses the value stored under it, and the test expects 0 back
        // for that missing int.
        assertEquals(Integer.valueOf(0), cache.getInt("n", false));
        assertEquals("文本", cache.getString("s", false));
        assertTrue(cache.getBoolean("b"));
        cache.setKeyPrefix("device-b");
        // After switching to another prefix the same name finds nothing, so values are kept apart
        // per prefix.
        assertEquals(Integer.valueOf(0), cache.getInt("n"));
        String id = DeviceId.getInstance().getDeviceId();
        assertFalse(id.isEmpty());
        // The test requires two calls to agree, not just a non-empty id.
        assertEquals(id, DeviceId.getInstance().getDeviceId());
    }

    /** L3: success and warning toasts differ by icon, a long text stays longer; the loading dialog shows and hides; the error view shows its text. */
    @Test
    public void promptsShowTextsAndIcons() {
        ToastUtil.showSuccess("好了");
        // The icon is identified by the drawable resource its ImageView background was created
        // from, read through the Robolectric shadow.
        int success = shadowOf(((ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivToastIcon)).getBackground()).getCreatedFromResId();
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        ToastUtil.showWarning("注意：今天的好运要到晚上九点以后才会慢慢到来");
        int warning = shadowOf(((ImageView) ShadowToast.getLatestToast().getView().findViewById(R.id.ivToastIcon)).getBackground()).getCreatedFromResId();
        // The long warning text is expected to switch the toast to LENGTH_LONG, while the short
        // success text stayed LENGTH_SHORT.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(R.drawable.toast_duigou, success);
        assertEquals(R.drawable.toast_tishi, warning);

        // A set-up activity is needed as the window owner for the loading dialog and as the
        // context for the views below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromptHelper prompts = new PromptHelper(activity);
        prompts.showLoading("加载中");
        // Both checks read the latest dialog Robolectric saw, so they assume showLoading created
        // the one dialog that hideLoading then dismisses.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        prompts.hideLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The errorText attribute is passed in through an AttributeSet, as inflating the view from
        // a layout would do.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.errorText, "出错了").build();
        ErrorView error = new ErrorView(activity, attrs);
        assertEquals("出错了", ((TextView) error.findViewById(R.id.ivErrorText)).getText().toString());
    }

    /**
     * Subscriber for the bus test; it records the type of each EventMessage delivered to it.
     */
    public static class Listener {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EventMessage<Integer> event) {
            got.add(event.getType());
        }
    }

    /** L4: the event bus delivers to registered subscribers only; a task runs and reports back. */
    @Test
    public void eventsAndTasksReachTheirReceivers() {
        Listener listener = new Listener();
        EventBusHelper.register(listener);
        // The count is checked right after the posts, so the test relies on delivery happening
        // inside post; the second post, made after unregister, must not arrive.
        EventBusHelper.post(new EventMessage<>(ShareEventType.HOME_REFRESH, 1));
        EventBusHelper.unregister(listener);
        EventBusHelper.post(new EventMessage<>(ShareEventType.HOME_REFRESH, 2));
        assertEquals(1, listener.got.size());

        AtomicBoolean ran = new AtomicBoolean();
        AtomicBoolean finished = new AtomicBoolean();
        // Both callbacks only set flags, so the test can see whether the work ran and whether the
        // completion callback followed.
        TaskManager.getInstance().runAsync("t", () -> ran.set(true), () -> finished.set(true));
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper lets anything queued on it run while the test waits; the
        // five-second cap keeps the loop from spinning forever if completion never comes.
        while (!finished.get() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ran.get() && finished.get());
    }

    /** L5: the max height read from the view's attribute caps its measured height; a wrapping progress bar keeps to its own size. */
    @Test
    public void maxHeightRecyclerViewCapsItsHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.maxHeight, "100px").build();
        MaxHeightRecyclerView list = new MaxHeightRecyclerView(activity, attrs);
        // The exact 500 px height offered is larger than the 100 px cap, so the measured height
        // must come from the cap.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertTrue(list.getMeasuredHeight() <= 100);

        SquareProgressBar bar = new SquareProgressBar(activity);
        bar.setPadding(10, 10, 10, 10);
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        // With AT_MOST specs the bar is expected to take only its padding, 10 + 10 = 20 on each
        // side.
        assertEquals(20, bar.getMeasuredWidth());
        assertEquals(20, bar.getMeasuredHeight());
    }

    /**
     * Gives a list a vertical LinearLayoutManager and an adapter with count rows, each made by the
     * row function; binding does nothing because the rows carry no data. Returns the same list
     * typed as T so a call can be passed straight on.
     */
    private static <T extends RecyclerView> T rows(T list, int count, Function<Context, View> row) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(row.apply(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        return list;
    }

    /**
     * Fixes a row to full width and the given height in pixels, so the content size is known: 200
     * rows of 100 px make 20000 px to scroll.
     */
    private static View row(Context context, View view, int height) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** L5: a fling moves each nested-fling list on its own; one nested in the other scrolls and hands its steps on. */
    @Test
    public void nestedFlingListsMoveTheirContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Function<Context, View> plain = c -> row(c, new View(c), 100);
        for (RecyclerView list : new RecyclerView[]{rows(new SmoothNestedScrollRecyclerView(activity), 200, plain),
                rows(new RMNestedScrollRecyclerView(activity), 200, plain)}) {
            // Each list in turn becomes the whole content view; idling once lets it lay out, so it
            // has rows and a size before the fling.
            activity.setContentView(list);
            ShadowLooper.idleMainLooper();
            list.fling(0, 6000);
            // Runs the main looper forward two seconds of clock time so the fling's animation
            // frames are processed.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertTrue(list.computeVerticalScrollOffset() > 0);
        }

        List<Integer> handed = new ArrayList<>();
        RMNestedScrollRecyclerView inner = rows(new RMNestedScrollRecyclerView(activity), 200, plain);
        // The outer list records each afterVelocityY it is told about and still calls super, so
        // its own handling runs.
        activity.setContentView(rows(new SmoothNestedScrollRecyclerView(activity) {
            @Override
            public void onSmoothFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY) {
                handed.add(afterVelocityY);
                super.onSmoothFling(principal, beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY);
            }
        }, 1, c -> row(c, inner, 400)));
        ShadowLooper.idleMainLooper();
        inner.fling(0, 6000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(inner.computeVerticalScrollOffset() > 0);
        // The values reported to the outer list must add up exactly to the distance the inner list
        // moved.
        assertEquals(inner.computeVerticalScrollOffset(), handed.stream().mapToInt(Integer::intValue).sum());
    }

    /** L6: each decorator marks its keyword with a clickable span; the background one also colours it. */
    @Test
    public void decoratorsMarkTheirKeywords() {
        List<String> clicked = new ArrayList<>();
        SpannableStringBuilder text = new SpannableStringBuilder("今天 #好运# 好运来");
        // HighlightDecorator wraps the text and HashtagDecorator wraps it in turn, so build is
        // called on the outer one.
        AbstractContentDecorator highlight = new HighlightDecorator(text, "好运来");
        highlight.setOnClickSpanListener(clicked::add);
        AbstractContentDecorator tag = new HashtagDecorator(highlight, "好运");
        SpannableStringBuilder built = tag.build();
        ClickableSpan[] links = built.getSpans(0, built.length(), ClickableSpan.class);
        assertTrue(links.length >= 1);
        // indexOf finds the highlighted keyword only at the end of the text; start + 3 covers its
        // three characters.
        int start = built.toString().indexOf("好运来");
        ClickableSpan onKeyword = built.getSpans(start, start + 3, ClickableSpan.class)[0];
        // onClick needs a View, so one is made on a set-up activity; the listener must then have
        // recorded exactly one click.
        onKeyword.onClick(new View(Robolectric.buildActivity(Activity.class).setup().get()));
        assertEquals(1, clicked.size());

        SpannableStringBuilder bg = new BackgroundDecorator(new SpannableStringBuilder("一二三"), "二", true).build();
        // Exactly one background span must sit on the middle character, which is the keyword here.
        assertEquals(1, bg.getSpans(1, 2, BackgroundColorSpan.class).length);
    }

    /** L7: a picture already under the size keeps its size; text on the clipboard that holds no redeem code stays there. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void utilsKeepWhatNeedsNoChange() {
        // NATIVE graphics mode makes bitmap compression and decoding real, which this width check
        // depends on; a 20 by 10 picture against a limit of 100 must come back 20 wide.
        byte[] kept = BitmapUtils.scaleToSize(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), 100);
        assertEquals(20, BitmapFactory.decodeByteArray(kept, 0, kept.length).getWidth());

        ClipboardUtils.setClipboardText("复制的文字");
        // Ordinary copied text holds no redeem code, so null is expected, and the clipboard text
        // must be left as it was.
        assertNull(ClipboardUtils.getRedeemCode());
        assertEquals("复制的文字", ClipboardUtils.getClipboardText());
    }

    /** L8: only an address on another host is external, whatever its path and query name. */
    @Test
    public void mediaSaverTellsOtherHosts() {
        // The app host appears here only in the query, and the address still counts as external
        // because its host differs.
        assertTrue(MediaSaver.isExternalUrl("https://other.example/page?from=" + AppUtils.getHost()));
        assertFalse(MediaSaver.isExternalUrl("https://" + AppUtils.getHost() + "/page"));
    }

    /** L7: each cipher decrypts what it encrypted; RSA reads what the private key signed. */
    @Test
    public void ciphersRoundTrip() throws Exception {
        // Each cipher must give back the plaintext with the same key; the AES check also requires
        // the ciphertext to differ from the plaintext.
        assertEquals("祈福", AesUtil.decryptText("k1", AesUtil.encryptText("k1", "祈福")));
        assertNotEquals("祈福", AesUtil.encryptText("k1", "祈福"));
        assertEquals("好运", XxteaCipher.decryptToString(XxteaCipher.encryptToEncodedString("好运", "key"), "key"));
        assertEquals("平安", DesUtil.decrypt(DesUtil.encrypt("平安", "12345678", "87654321"), "12345678", "87654321"));

        // Registers the BouncyCastle provider for the process before the RSA key pair and cipher
        // are made.
        Security.addProvider(new BouncyCastleProvider());
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key under PKCS#1 padding yields data that the public key
        // decrypts, which is what decryptByPublicKey is asked to do.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String data = android.util.Base64.encodeToString(cipher.doFinal("签名".getBytes()), android.util.Base64.DEFAULT);
        // Both the data and the public key's X.509 encoding are passed as Base64 text with DEFAULT
        // flags, so they may contain line breaks.
        String key = android.util.Base64.encodeToString(pair.getPublic().getEncoded(), android.util.Base64.DEFAULT);
        assertEquals("签名", RsaUtil.decryptByPublicKey(data, key));
    }
}
