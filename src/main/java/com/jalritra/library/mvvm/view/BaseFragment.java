/*
 * Base fragment that ties the same shared services as BaseActivity to the fragment lifecycle and
 * tracks whether the fragment is really visible to the user. onCreate captures the host activity,
 * builds the image loader, prompt helper and unique request tag, and registers with EventBus when
 * the subclass carries EventRegister. onDestroy releases the tag's registry entry and tasks,
 * clears pending main-thread posts and unregisters. Visibility combines the started flag,
 * Fragment.isVisible and the user-visible hint; every lifecycle or hint change goes through
 * updateVisibility, which calls onVisibilityChanged only when that combined value flips.
 */
package com.jalritra.library.mvvm.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.vellalio.base.util.ImageLoader;
import com.jalritra.library.MessageSequenceId;
import com.jalritra.library.network.ManagerRegistry;
import com.jalritra.library.prompt.PromptHelper;
import com.jalritra.library.task.TaskManager;
import com.jalritra.library.event.EventBusHelper;
import com.jalritra.library.event.EventRegister;

public abstract class BaseFragment extends Fragment implements MvvmView {

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    protected boolean started = false;
    /**
     * Cached result of computeVisible; only updateVisibility changes it.
     */
    private boolean userVisible = false;

    private Activity hostActivity;

    private PromptHelper messageHelper;

    private volatile ImageLoader imageLoader;

    /**
     * The argument is only a trigger: when it equals the cached state, nothing is recomputed.
     * Example: onStart passes true while the cache is false; computeVisible gives true if the
     * fragment is added, not hidden and hinted visible, so onVisibilityChanged(true) fires once,
     * and onStop later passes false and flips it back.
     */
    private void updateVisibility(boolean visible) {
        if (visible != this.userVisible) {
            boolean newVisible = this.computeVisible();
            if (newVisible != this.userVisible) {
                this.userVisible = newVisible;
                this.onVisibilityChanged(this.userVisible);
            }
        }
    }

    private String requestTag;

    private void registerEventBus() {
        if (this.getClass().isAnnotationPresent(EventRegister.class)) {
            EventBusHelper.register(this);
        }
    }

    private void unregisterEventBus() {
        if (this.getClass().isAnnotationPresent(EventRegister.class)) {
            EventBusHelper.unregister(this);
        }
    }

    @Override
    public void showToast(String msg) {
        messageHelper.showLongToast(msg);
    }

    @Override
    public void dismissLoading() {
        messageHelper.hideLoading();
    }

    /**
     * Protected so subclasses can add conditions; started follows onStart and onStop through
     * setStarted.
     */
    protected boolean computeVisible() {
        boolean userVisibleHint = this.getUserVisibleHint();
        boolean parentVisible = super.isVisible();
        return this.started && parentVisible && userVisibleHint;
    }

    public <T extends View> T findView(@IdRes int idRes) {
        // Null before the view is created or after it is destroyed; the cast is unchecked, so a
        // wrong T fails with ClassCastException where the caller assigns the result.
        return getView() != null ? (T) getView().findViewById(idRes) : null;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    protected boolean isActivityGone() {
        Activity activity = getActivity();
        // True when the fragment is detached from any activity or the host is finishing.
        return activity == null || activity.isFinishing();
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
        messageHelper.showShortToast( msg);
    }

    @Override
    public BaseActivity getBaseActivity() {
        // Casts the activity captured in onCreate, so a host that is not a BaseActivity throws
        // ClassCastException, and the result is null before onCreate.
        return (BaseActivity) getHostActivity();
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // At attach time started is still false, so this leaves the fragment reported as
        // invisible.
        this.updateVisibility(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and never cleared, so getHostActivity keeps returning it after onDetach.
        hostActivity = getActivity();
        imageLoader = new ImageLoader(this);
        if (requestTag == null) {
            requestTag = this.getClass().getName() + "@" + MessageSequenceId.gen();
        }
        // Built on the host activity; prompt methods need onCreate to have run first.
        messageHelper = new PromptHelper(hostActivity);
        registerEventBus();
    }


    @Override
    public void onDestroy() {
        ManagerRegistry.unregister(requestTag);
        // A null token clears every runnable queued through post or postDelayed.
        mainHandler.removeCallbacksAndMessages(null);
        TaskManager.getInstance().cancelByTag(requestTag);
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onStop normally ran first and already reported the fragment invisible, so this usually
        // changes nothing.
        this.updateVisibility(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden true passes false, and since Fragment.isVisible is false for a hidden fragment,
        // computeVisible agrees and the change is reported.
        this.updateVisibility(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.setStarted(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.setStarted(false);
    }

    protected void onVisibilityChanged(boolean curVisibility) {
    }

    protected void setStarted(boolean started) {
        // The flag is stored before updateVisibility, so computeVisible sees the new value.
        this.started = started;
        this.updateVisibility(started);
    }

    @Override
    public void showError(String error) {
        messageHelper.showLoading(error);
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Feeds the user-visible hint into computeVisible; for example, the hint turning true
        // while the fragment is started and shown fires onVisibilityChanged(true).
        this.updateVisibility(isVisibleToUser);
    }

    public void postDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    /**
     * 加载Loading
     */
    public void showLoading(String msg) {
        messageHelper.showCustomToast(msg);
    }

}
