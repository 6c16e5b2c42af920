/*
 * A non-cancellable dialog whose content is a LoadingView built on first show. The message may be
 * set before or after that, because it is kept in a field and applied once the view exists. show
 * resizes the window and clears its default background each time.
 */
package com.jalritra.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jalritra.library.R;
import com.jalritra.library.util.ScreenMetrics;

/**
 * 加载框
 */
public final class LoadingDialog extends Dialog {
    private int dialogWidth = ScreenMetrics.dp2px(144);
    private int dialogHeight = ScreenMetrics.dp2px(88);
    private LoadingView loadingView;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.DialogTheme);
        // Neither the back button nor outside taps close it; only dismiss does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate there is no view yet, so the stored message is applied at creation
        // instead.
        if (loadingView != null) {
            loadingView.setLoadingText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The platform calls this once, on the first show; a later setMessage updates the view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new LoadingView(getContext());
        loadingView.setBackgroundResource(R.drawable.bg_loading_dialog);
        loadingView.setLoadingText(message);
        setContentView(loadingView);
    }

    @Override
    public void show() {
        // super.show runs first so the window is set up before its attributes change below;
        // dialogWidth is 144dp converted to pixels.
        super.show();
        // 拿到Dialog的Window, 修改Window的属性
        Window window = getWindow();

        // 获取Window的LayoutParams
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.4f;
        attributes.width = dialogWidth;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // 设置Dialog的背景为透明, 替换掉Dialog的默认背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
