/*
 * Bottom sheet that shows a title and a price line and reports the picked payment type through a
 * PayTypeListener. onCreate puts the two constructor strings into payTitle and tvPrice and wires
 * the close icon and the WeChat button. Both of them dismiss the dialog, and the WeChat button
 * then also calls the listener with PAYTYPE_WX. Cancelling by back press or outside touch is
 * turned off, so these two views are its exits. onStart pins the window to the bottom edge at full
 * width and content height, dimmed to 40%.
 */
package com.melritec.tj.pray.pages.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.binding.DialogPaySelectBinding;

public class PayConfirmDialog extends Dialog {

    private DialogPaySelectBinding binding;

    private Activity activity;

    private String title;

    private String content;

    private PayTypeListener listener;

    public PayConfirmDialog(Activity activity, String title, String content, PayTypeListener listener) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater comes from the activity passed in, so the layout is inflated with that
        // activity's context.
        binding = DialogPaySelectBinding.inflate(LayoutInflater.from(activity));
        binding.payTitle.setText(title);
        binding.tvPrice.setText(content);

        binding.tvBtnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closed when
                // the caller starts its order request.
                dismiss();
                // A null listener is allowed; the button then only closes the dialog.
                if (listener != null) {
                    listener.onPayTypeSelected(PayDataReq.PAYTYPE_WX);
                }
            }
        });

        binding.ivRightClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(binding.getRoot());
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp=window.getAttributes();
        wlp.dimAmount=0.4f;
        wlp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Receives one of the PAYTYPE constants from PayDataReq; this dialog only ever sends
     * PAYTYPE_WX.
     */
    public interface PayTypeListener {
        void onPayTypeSelected(int type);
    }
}
