/*
 * Fragment version of the base screen: it wraps the subclass binding in a BaseLayoutBinding frame,
 * creates and observes an AppViewModel, and maps its result codes to placeholder, toast and dialog
 * helpers. The work is split across the fragment lifecycle. onCreate creates the view model and
 * joins the NetworkChangeReceiver listeners, onCreateView builds the frame, and onViewCreated
 * hands the resulting view to the subclass's initView. onDestroy removes the view model observer
 * and the listener.
 */
package com.melritec.tj.pray.mvvm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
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
import com.jalritra.library.mvvm.view.BaseFragment;

public abstract class AppBaseFragment<VM extends AppViewModel, VB extends ViewBinding> extends BaseFragment implements ViewStateListener {

    /**
     * Set in onCreateView; null before it or when createViewBinding returns null, and the show
     * methods then do nothing.
     */
    protected VB binding;
    protected BaseLayoutBinding layoutBinding;
    protected VM viewModel;

    /**
     * Codes 10001 to 10003 choose the page state, and other codes are ignored. Example: code 10002
     * with message "Nothing yet" shows llEmpty with that text and hides the content and no-network
     * areas.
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
     * Codes 10004 to 10006 pick a message helper that drops blank messages; other codes are
     * ignored.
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
     * A null Boolean would throw NullPointerException when unboxed.
     */
    private void handleLoadingEvent(Boolean isShowLoading) {
        updateLoadingState(isShowLoading);
    }

    private void handleTextEvent(String message) {
        onEventMessage(message);
    }

    /**
     * Also hides ivPageBg. It needs layoutBinding from onCreateView, as do the other setters, or
     * it throws NullPointerException.
     */
    public void setContentBackgroundColor(@ColorRes int color) {
        layoutBinding.flContentContainer.setBackgroundColor(getResources().getColor(color));
        layoutBinding.ivPageBg.setVisibility(View.GONE);
    }

    public void setPlaceholderBackgroundColor(@ColorRes int color) {
        layoutBinding.llEmpty.setBackgroundColor(AppContext.getColor(color));
    }

    public void setNetErrorBackgroundColor(@ColorRes int color) {
        layoutBinding.llNoNet.setBackgroundColor(AppContext.getColor(color));
    }

    private void onEmptyViewClicked(View view) {
        onEmptyRetry();
    }

    private void onErrorViewClicked(View view) {
        onErrorRetry();
    }

    /**
     * Hook for taps on the empty placeholder; onErrorRetry serves the no-network one. Both do
     * nothing unless overridden, and the taps are wired only when a binding exists.
     */
    protected void onEmptyRetry() {

    }

    protected void onErrorRetry() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // view is the frame root from onCreateView when a binding exists; otherwise it is whatever
        // the base class returned.
        initView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView; null when getViewModelClass returns null, and then no
        // lifecycle observer is added.
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
        NetworkChangeReceiver.addListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each call builds a new frame and binding, so both fields refer to the latest view.
        layoutBinding = BaseLayoutBinding.inflate(getLayoutInflater());
        binding = createViewBinding(inflater);
        if (binding != null) {
            layoutBinding.flContentContainer.addView(binding.getRoot());
            // With a binding, the page background image is hidden and the root made transparent;
            // without one, the base class view is returned and no frame is used.
            layoutBinding.ivPageBg.setVisibility(View.GONE);
            layoutBinding.rootContent.setBackgroundResource(R.color.c_transparent);
            layoutBinding.llEmpty.setOnClickListener(this::onEmptyViewClicked);
            layoutBinding.llNoNet.setOnClickListener(this::onErrorViewClicked);
            return layoutBinding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
        }
        NetworkChangeReceiver.removeListener(this);
    }

    public VM createViewModel() {
        Class<VM> modelClass = getViewModelClass();
        if (modelClass == null) {
            return null;
        }
        // ViewModelProvider(this) scopes the model to this fragment, and the observers follow its
        // lifecycle. onCreate already calls this, and each extra call adds another set of the four
        // observers.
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
            // A blank message falls back to R.string.no_net_desc, and title is not used.
            String desc = StringUtils.isBlank(message) ? getString(R.string.no_net_desc) : message;
            layoutBinding.tvNoNetDesc.setText(desc);
            layoutBinding.llNoNet.setVisibility(View.VISIBLE);
            layoutBinding.flContentContainer.setVisibility(View.GONE);
            layoutBinding.llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent(String message) {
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

    /**
     * Called from onViewCreated with the created view; subclasses set up their own views here.
     */
    public abstract void initView(View view);
}
