/*
 * Base activity that wraps a subclass's view binding inside a shared BaseLayoutBinding frame with
 * a title bar, empty and no-network placeholders, and wires it to an AppViewModel. Subclasses
 * supply getViewModelClass and createViewBinding. onCreate builds the frame, inserts the subclass
 * root into flContentContainer, then creates the view model and observes its four event streams.
 * Result codes from those streams are mapped to showEmpty, showNoNetwork, showContent and the
 * toast or dialog helpers. The activity joins NetworkChangeReceiver in onCreate, leaves it in
 * onDestroy, and forwards onPause and onResume to ThirdPlatformManager.
 */
package com.melritec.tj.pray.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.BaseLayoutBinding;
import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.mvvm.viewmodel.ResultData;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.manager.NetworkChangeReceiver;
import com.vellalio.base.manager.ViewStateListener;
import com.vellalio.base.util.StringUtils;
import com.vellalio.thirdplatform.manager.ThirdPlatformManager;
import com.jalritra.library.mvvm.view.BaseActivity;

public abstract class AppBaseActivity<VM extends AppViewModel, VB extends ViewBinding> extends BaseActivity implements ViewStateListener {
    /**
     * Null when createViewBinding returns null; the show methods then do nothing and the frame is
     * not set as the content view.
     */
    protected VB binding;
    protected BaseLayoutBinding layoutBinding;
    protected VM viewModel;

    /**
     * Codes 10001 to 10003 choose the page state; any other code is ignored. Example: code 10001
     * with a blank message shows llNoNet with the no_net_desc text and hides the content.
     */
    private void handleStateEvent(ResultData result) {
        switch (result.code) {
            case 10002:
                showEmpty(result.title, result.message);
                break;
            case 10001:
                showNoNetwork(result.title, result.message);
                break;
            case 10003:
                showContent(result.title);
                break;
        }
    }

    /**
     * Codes 10004 to 10006 pick a message helper, each of which drops a blank message; other codes
     * are ignored.
     */
    private void handleMessageEvent(ResultData result) {
        switch (result.code) {
            case 10004:
                showInfoToast(result.title, result.message);
                break;
            case 10005:
                showErrorToast(result.title, result.message);
                break;
            case 10006:
                showAlertDialog(result.title, result.message);
                break;
        }
    }

    /**
     * A null Boolean would throw NullPointerException when unboxed for updateLoadingState.
     */
    private void handleLoadingEvent(Boolean isShowLoading) {
        updateLoadingState(isShowLoading);
    }

    private void handleTextEvent(String message) {
        onEventMessage(message);
    }

    /**
     * Also hides ivPageBg, so a drawable set by setLoadingBackgroundResource no longer shows. Like
     * the other setters, it needs layoutBinding from onCreate and throws NullPointerException if
     * called earlier.
     */
    public void setContentBackgroundColor(@ColorRes int color) {
        layoutBinding.flContentContainer.setBackgroundColor(getResources().getColor(color));
        layoutBinding.ivPageBg.setVisibility(View.GONE);
    }

    public void setPlaceholderBackgroundColor(@ColorRes int color) {
        layoutBinding.llEmpty.setBackgroundColor(AppContext.getColor(color));
    }

    public void setMessageBackgroundResource(@ColorRes int resId) {
        layoutBinding.tvEmptyDesc.setBackgroundResource(resId);
    }

    public void setMessageGravity(int gravity) {
        layoutBinding.tvEmptyDesc.setGravity(gravity);
    }

    public void setNetErrorBackgroundColor(@ColorRes int color) {
        layoutBinding.llNoNet.setBackgroundColor(AppContext.getColor(color));
    }

    public void setLoadingBackgroundResource(@DrawableRes int resId) {
        layoutBinding.ivPageBg.setBackgroundResource(resId);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onEmptyViewClicked(View view) {
        onEmptyRetry();
    }

    private void onErrorViewClicked(View view) {
        onErrorRetry();
    }

    /**
     * Hook run when the empty placeholder is tapped; does nothing unless overridden. onErrorRetry
     * is the same for the no-network placeholder.
     */
    protected void onEmptyRetry() {

    }

    protected void onErrorRetry() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame must exist before createViewBinding, because the subclass root is added into
        // its flContentContainer.
        layoutBinding = BaseLayoutBinding.inflate(getLayoutInflater());
        layoutBinding.titleBar.setOnClickBackListener(this::onBackClicked);
        binding = createViewBinding(getLayoutInflater());
        if (binding != null) {
            layoutBinding.flContentContainer.addView(binding.getRoot());
            setContentView(layoutBinding.getRoot());
        }
        layoutBinding.llEmpty.setOnClickListener(this::onEmptyViewClicked);
        layoutBinding.llNoNet.setOnClickListener(this::onErrorViewClicked);

        // Created after the views are set up; null when getViewModelClass returns null, and then
        // no lifecycle observer is added.
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
        NetworkChangeReceiver.register(this);
        NetworkChangeReceiver.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate.
        super.onDestroy();
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
        }
        NetworkChangeReceiver.removeListener(this);
        NetworkChangeReceiver.unregister(this);
    }

    /**
     * ViewModelProvider returns the model kept for this activity, and the observers follow this
     * activity's lifecycle. onCreate already calls this, and each extra call adds another set of
     * the four observers to the same model.
     */
    public VM createViewModel() {
        Class<VM> modelClass = getViewModelClass();
        if (modelClass == null) {
            return null;
        }
        VM model = new ViewModelProvider(this).get(modelClass);
        model.getResultEvent().observe(this, this::handleStateEvent);
        model.getDialogEvent().observe(this, this::handleMessageEvent);
        model.getLoadingState().observe(this, this::handleLoadingEvent);
        model.getMessageEvent().observe(this, this::handleTextEvent);
        return model;
    }

    protected abstract Class<VM> getViewModelClass();

    protected abstract VB createViewBinding(LayoutInflater layoutInflater);

    @Override
    public void showNoNetwork(String title, String message) {
        if (binding != null) {
            // A blank message falls back to R.string.no_net_desc, and title is not used. Only the
            // no-network area is left visible.
            String desc = StringUtils.isBlank(message) ? getString(R.string.no_net_desc) : message;
            layoutBinding.tvNoNetDesc.setText(desc);
            layoutBinding.llNoNet.setVisibility(View.VISIBLE);
            layoutBinding.flContentContainer.setVisibility(View.GONE);
            layoutBinding.llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent(String message) {
        // message is not used; the content is shown and both placeholders are hidden.
        if (binding != null) {
            layoutBinding.flContentContainer.setVisibility(View.VISIBLE);
            layoutBinding.llEmpty.setVisibility(View.GONE);
            layoutBinding.llNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty(String title, String message) {
        if (binding != null) {
            layoutBinding.llEmpty.setVisibility(View.VISIBLE);
            // A blank message falls back to R.string.placeholder_empty.
            String desc = StringUtils.isBlank(message) ? getString(R.string.placeholder_empty) : message;
            layoutBinding.tvEmptyDesc.setText(desc);
            layoutBinding.flContentContainer.setVisibility(View.GONE);
            layoutBinding.llNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded to ThirdPlatformManager after the base class has handled the pause; onResume
        // does the same.
        ThirdPlatformManager.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThirdPlatformManager.getInstance().onResume(this);
    }

    protected void updateLoadingState(boolean isShowLoading) {
        if (isShowLoading) {
            showError(null);
        } else {
            dismissLoading();
        }
    }

    public void showAlertDialog(String title, String message) {
        if (StringUtils.isBlank(message)) {
            return;
        }
        showLoading(message);
    }

    /**
     * Blank messages are dropped here and in showErrorToast and showAlertDialog; none of the three
     * uses title.
     */
    public void showInfoToast(String title, String message) {
        if (StringUtils.isBlank(message)) {
            return;
        }
        showInfo(message);
    }

    public void showErrorToast(String title, String message) {
        if (StringUtils.isBlank(message)) {
            return;
        }
        showToast(message);
    }

    /**
     * Receives each value from getMessageEvent; does nothing unless overridden.
     */
    public void onEventMessage(String message) {
    }
}
