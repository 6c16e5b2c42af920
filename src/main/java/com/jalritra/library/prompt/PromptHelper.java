/*
 * Gives an activity one reusable loading dialog plus shortcuts for ToastUtil toasts. showLoading
 * and hideLoading go through DialogUtils, passing the activity given to the constructor.
 */
package com.jalritra.library.prompt;

import android.app.Activity;

import com.jalritra.library.dialog.LoadingDialog;
import com.jalritra.library.toast.ToastUtil;
import com.jalritra.library.util.DialogUtils;

/**
 * 弹窗工具类
 * 包含加载、Toast信息
 */
public class PromptHelper {

    /**
     * Stays null when the no-argument constructor is used.
     */
    private Activity activity;

    private LoadingDialog loadingDialog;

    public PromptHelper() {
    }

    public PromptHelper(Activity activity) {
        this.activity = activity;
    }

    public void hideLoading() {
        // Dismissal is skipped when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(loadingDialog, activity);
        }
    }

    public void showCustomToast(String message) {
        // Uses the ERROR type, while the short and long toasts both use NONE.
        ToastUtil.show(message, ToastUtil.ToastType.ERROR);
    }

    public void showLoading(String message) {
        // The dialog is created once; each call shows its own message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(message);

        DialogUtils.showDialog(loadingDialog, activity);
    }

    public void showShortToast(String message) {
        ToastUtil.show(message, ToastUtil.ToastType.NONE);
    }

    public void showToast(String message, @ToastUtil.ToastIcon int icon) {
        ToastUtil.showCentered(message, icon);
    }

    public void showLongToast(String message) {
        ToastUtil.show(message, ToastUtil.ToastType.NONE);
    }
}
