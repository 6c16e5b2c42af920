/*
 * Shows a centred dialog built from the pay-success layout, whose wired view is the action button,
 * which dismisses it. The constructor flag is read in onCreate to decide whether the background
 * picture is applied. onStart then sizes the window to its content, dims what lies behind to 40%
 * and clears the window's own background.
 */
package com.melritec.tj.pray.pages.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.DialogPaySuccessBinding;

public class BuyTimeDialog extends Dialog {

    private DialogPaySuccessBinding binding;

    /**
     * When true, rlBg keeps whatever background the layout gives it; when false, onCreate replaces
     * it with the buy-time picture.
     */
    private boolean hidePic;

    public BuyTimeDialog(@NonNull Context context,boolean hidePic) {
        super(context);
        this.hidePic=hidePic;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPaySuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back presses and outside touches don't close the dialog, so the action button is the
        // only way out that this class wires.
        setCancelable(false);
        binding.btnAction.setOnClickListener(this::onCloseClick);
        if(!hidePic){
            binding.rlBg.setBackgroundResource(R.drawable.pic_buy_time);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window=getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp=window.getAttributes();
        wlp.dimAmount=0.4f;
        wlp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        // A transparent window drawable replaces the default dialog frame, so only the layout
        // itself is drawn over the dimmed screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
