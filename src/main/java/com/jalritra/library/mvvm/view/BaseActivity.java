/*
 * Base activity that ties shared services to the Android lifecycle for its subclasses. onCreate
 * sets up the status bar, adds the instance to ActivityStackManager, creates the image loader and
 * prompt helper, builds a unique request tag and parses arguments. onDestroy undoes this: it
 * removes the activity from the stack, drops the registry entry and tasks under that tag and
 * clears pending main-thread posts. Arguments from the saved state or the intent reach subclasses
 * through onParseArguments, and subclasses write saved state through onSaveState. EventBus
 * registration happens only for subclasses annotated with EventRegister.
 */
package com.jalritra.library.mvvm.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.vellalio.base.manager.ActivityStackManager;
import com.vellalio.base.util.ImageLoader;
import com.vellalio.base.util.LogUtils;
import com.jalritra.library.MessageSequenceId;
import com.jalritra.library.network.ManagerRegistry;
import com.jalritra.library.prompt.PromptHelper;
import com.jalritra.library.task.TaskManager;
import com.jalritra.library.util.KeyboardUtil;
import com.jalritra.library.util.StatusBarUtil;
import com.jalritra.library.event.EventBusHelper;
import com.jalritra.library.event.EventRegister;

public class BaseActivity extends AppCompatActivity implements MvvmView {

    /**
     * Created in onCreate; the toast and loading methods below dereference it, so they cannot be
     * used before onCreate.
     */
    private PromptHelper messageHelper;

    /**
     * Set eagerly in onCreate; getImageLoader also creates one lazily if it is asked first.
     */
    private volatile ImageLoader imageLoader;

    /**
     * Bound to the main looper, so post and postDelayed run runnables on the UI thread whichever
     * thread calls them; onDestroy empties its queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unique per instance and built once in onCreate; it keys the ManagerRegistry entry and the
     * TaskManager tasks that are released in onDestroy.
     */
    private String requestTag;


    private void registerEventBus() {
        // Checks the runtime subclass, and EventRegister is not marked @Inherited, so each
        // subclass that wants events must carry the annotation itself.
        if (this.getClass().isAnnotationPresent(EventRegister.class)) {
            EventBusHelper.register(this);
        }
    }

    private void unregisterEventBus() {
        if (this.getClass().isAnnotationPresent(EventRegister.class)) {
            EventBusHelper.unregister(this);
        }
    }

    protected void startActivityClearTop(Class activityClass) {
        Intent intent = new Intent(BaseActivity.this, activityClass);
        //设置Intent标志符
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here closes this activity even when it is not above an existing target
        // instance, the only case in which CLEAR_TOP removes it.
        finish();
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }


    /**
     * The saved-state bundle wins when present: on a first launch savedInstanceState is null and
     * the intent's extras are parsed; on recreation the saved bundle is parsed and the intent is
     * ignored.
     */
    protected final void parseArguments(@Nullable Bundle args) {
        if (args != null) {
            parseExtras(args, null);
        } else {
            Intent intent = this.getIntent();
            if (intent != null) {
                parseExtras(null, intent);
            }
        }
    }

    /**
     * Hook for subclasses to read their arguments; the bundle is never null here. It can run
     * several times, from onCreate, from onRestoreInstanceState and for each onNewIntent.
     */
    protected void onParseArguments(@NonNull Bundle args) {

    }

    public boolean isFinishOnBack() {
        return true;
    }

    public void dismiss() {
        finish();
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Takes args when non-null, otherwise the intent's extras; if neither yields a bundle,
     * onParseArguments is not called.
     */
    protected final void parseExtras(@Nullable Bundle args, @Nullable Intent intent) {
        if (args != null || intent != null) {
            try {
                Bundle arguments = args;
                if (args == null) {
                    arguments = intent.getExtras();
                }

                if (arguments != null) {
                    onParseArguments(arguments);
                }
            } catch (RuntimeException e) {
                // Swallowed so that a malformed extra or a throwing onParseArguments does not
                // crash the lifecycle callback that triggered parsing.
                e.printStackTrace();
            }

        }
    }

    public void showLoading(String msg) {
        messageHelper.showCustomToast(msg);
    }

    @Override
    public void showToast(String msg) {
        messageHelper.showLongToast(msg);
    }

    @Override
    public void dismissLoading() {
        messageHelper.hideLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and KeyboardUtil decides from the focused view and the
        // touch point whether the soft keyboard should close; the event always continues to super,
        // so the touch is not consumed.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardUtil.shouldHideInput(v, ev.getX(), ev.getY())) {
                KeyboardUtil.hideSoftInput(this, v);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void finish() {
        // The guard makes repeated calls harmless, e.g. dismiss after startActivityClearTop has
        // already finished the activity; the method is final, so subclasses cannot bypass it.
        if (!isFinishing()) {
            super.finish();
        }
    }

    @Override
    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this);
        }
        return imageLoader;
    }

    @Override
    public void showInfo(String msg) {
        messageHelper.showShortToast(msg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setup(this, isStatusBarEnabled());
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        imageLoader = new ImageLoader(this);
        // The null check keeps one tag per instance: the fully qualified class name, then "@",
        // then the next MessageSequenceId value.
        if (requestTag == null) {
            requestTag = this.getClass().getName() + "@" + MessageSequenceId.gen();
        }
        messageHelper = new PromptHelper(this);
        // Runs after messageHelper exists, so onParseArguments overrides may show prompts;
        // EventBus registration comes last, so events arrive only after setup.
        parseArguments(savedInstanceState);
        registerEventBus();
    }

    @Override
    protected final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Calls onParseArguments again with the same saved bundle that onCreate already parsed.
        this.parseExtras(savedInstanceState, null);
    }


    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        ManagerRegistry.unregister(requestTag);
        // A null token removes every pending post and message, so delayed runnables do not run
        // against a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        TaskManager.getInstance().cancelByTag(requestTag);
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key up whether or not the activity finishes: returning true without
        // calling super means a subclass that returns false from isFinishOnBack keeps the activity
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFinishOnBack()) {
                dismiss();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new intent's extras are parsed; getIntent() is not replaced here, so later
        // getIntent calls still return the original intent.
        this.parseExtras(null, intent);
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Overwrites the two framework entries with null after super has written them, so this
        // bundle does not carry fragment or view-hierarchy state; onSaveState runs in finally, so
        // subclasses still save even if the clearing throws.
        try {
            if (outState != null) {
                outState.putParcelable("android:support:fragments", null);
                outState.putParcelable("android:viewHierarchyState", null);
            }
        } catch (Exception e) {
            LogUtils.logException(requestTag, e);
        } finally {
            if (outState != null) {
                onSaveState(outState);
            }
        }

    }

    protected void onSaveState(@NonNull Bundle outState) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // No loading prompt stays up while the activity is stopped.
        messageHelper.hideLoading();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showError(String error) {
        messageHelper.showLoading(error);
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    /**
     * No-op defaults for the MvvmView state screens; subclasses override the ones they show.
     */
    @Override
    public void showContent(String message) {

    }

    @Override
    public void showNoNetwork(String title, String message) {

    }

    @Override
    public void showEmpty(String title, String message) {

    }
}
