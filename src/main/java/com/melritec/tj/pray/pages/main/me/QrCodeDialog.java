/*
 * A dialog anchored to the bottom of the screen at full width that shows one image and lets the
 * user save it to the device. The binding and the ImageLoader are created in the constructor, so
 * showImage can load the image before the dialog is first shown. onCreate then sets up the window,
 * attaches the content and binds the save button. onSaveClick and the download callbacks share the
 * saving flag so that only one download runs at a time.
 */
package com.melritec.tj.pray.pages.main.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.WechatKfDialogBinding;
import com.melritec.tj.pray.data.download.DownloadListener;
import com.melritec.tj.pray.data.download.DownloadTask;
import com.melritec.tj.pray.data.download.MediaType;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.ImageLoader;
import com.jalritra.library.toast.ToastUtil;

public class QrCodeDialog  extends Dialog {
    private WechatKfDialogBinding binding;
    private String imagePath;
    private ImageLoader imageLoader;
    private Activity activity;
    private boolean saving = false;

    public QrCodeDialog(Activity activity) {
        // The dialog is built as non-cancelable here, and onCreate turns cancelling back on, so a
        // back press dismisses it once it has been created.
        super(activity, false, (android.content.DialogInterface.OnCancelListener) null);
        this.activity = activity;
        binding = WechatKfDialogBinding.inflate(getLayoutInflater());
        imageLoader = new ImageLoader(activity);
    }

    private void bindClick() {
        binding.tvBtn1.setOnClickListener((v) -> {
            onSaveClick(v);
        });
    }

    private void onSaveClick(View v) {
        // Repeated taps are ignored while a download is running.
        if (saving) {
            return;
        }
        // imagePath is whatever showImage last stored. If showImage was never called, it is null.
        DownloadTask downloadTask = new DownloadTask("qr_code_download",imagePath, MediaType.IMAGE, new DownloadListener() {
            @Override
            public void onContentLength(String filePath) {

            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onSuccess(String path, String filePath) {
                ToastUtil.showSuccess(AppContext.getString(R.string.result_save_success));
                saving = false;
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showWarning(AppContext.getString(R.string.result_save_fail));
                saving = false;
            }

            @Override
            public void onCancel() {
                saving = false;
            }
        });
        downloadTask.setImageLoader(imageLoader);
        // saving takes the value that start returns, so if start reports that it did not begin,
        // the next tap may try again. The success, failure and cancel callbacks each clear the
        // flag.
        saving = downloadTask.start(activity, true);
    }

    public void showImage(String path) {
        imagePath = path;
        // Passes 0 as the default image.
        imageLoader.loadImageRawDefault(path,0, binding.ivQrcode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window settings are applied before setContentView: bottom gravity, a transparent
        // background, no decor padding, and full screen width with the height fitted to the
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        setContentView(binding.getRoot());
        setCancelable(true);

        bindClick();
    }

    @Override
    public void show() {
        super.show();
    }
}
