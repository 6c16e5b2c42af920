/*
 * Shows one UserInitResp.Alert as a full-width, dimmed, non-cancelable dialog over an
 * AppBaseActivity, with a tappable image and a close button. The binding is inflated in the
 * constructor and attached in onCreate, where the image load and the listeners are also set.
 * onStart then sizes and dims the window. A tap on an "h5" alert opens its web page and stores
 * true under alertDialogKey plus the alert id. UserInitResp.Alert.isNeedShowActivityDialog reads
 * that key later.
 */
package com.melritec.tj.pray.widget.dialog.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.ActivityAlertDialogBinding;
import com.melritec.tj.pray.mvvm.view.AppBaseActivity;
import com.melritec.tj.pray.route.PageRouter;
import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.util.cache.MmkvCache;

public class ActivityAlertDialog extends Dialog {

    private AppBaseActivity activity;
    private UserInitResp.Alert alert;
    private ActivityAlertDialogBinding binding;

    /**
     * The alert id is appended to this prefix, so id "42" is stored under "alert_dialog42".
     */
    public final static String alertDialogKey = "alert_dialog";

    public ActivityAlertDialog(AppBaseActivity activity, UserInitResp.Alert alert) {
        // Passing false makes the dialog non-cancelable, so back press and outside taps do not
        // close it.
        super(activity, false, (android.content.DialogInterface.OnCancelListener) null);
        this.activity = activity;
        this.alert = alert;
        binding = ActivityAlertDialogBinding.inflate(getLayoutInflater());
    }

    private void bindListeners() {
        // With a null alert, no image is loaded and no click handlers are attached, not even for
        // close.
        if(alert == null) return;
        binding.closeButton.setOnClickListener(this::onCloseClick);
        activity.getImageLoader().loadImageDefault(alert.imageUrl, 0, binding.alertImage);
        binding.alertImage.setOnClickListener(this::onActionClick);
    }

    private void setupViews() {
        bindListeners();
    }

    private void onCloseClick(View view) {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    private void onActionClick(View view) {
        // Putting the literal first means a null redirect does not throw. Any other value does
        // nothing, and neither branch dismisses the dialog.
        if("h5".equals(alert.redirect)) {
            PageRouter.openWebPage(activity, alert.redirectUrl, false);
            MmkvCache mmkvCache = MmkvCache.getInstance();
            mmkvCache.put(ActivityAlertDialog.alertDialogKey + alert.id, true, true);
        } else if("myrunes".equals(alert.redirect)) {
            PageRouter.openNativePage(activity,"/native/page/my/rune/list");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.8f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void show() {
        // Showing is skipped while the host activity is null, destroyed or finishing, because its
        // window can no longer host a dialog.
        if(activity != null && !this.activity.isDestroyed() && !this.activity.isFinishing()) {
            super.show();
            // This insets the full-width window's content by size_60 on the left and right, with
            // no vertical padding.
            this.getWindow().getDecorView().setPadding(AppContext.getDimenPixelSize(R.dimen.size_60), 0, AppContext.getDimenPixelSize(R.dimen.size_60), 0);
        }
    }
}
