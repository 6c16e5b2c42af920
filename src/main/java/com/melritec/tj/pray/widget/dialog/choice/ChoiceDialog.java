/*
 * Shows a bottom-anchored, full-width dialog with two choices and a cancel option. A choice is
 * reported to a ChoiceCallback as an int code, and then the dialog closes itself. onCreate
 * inflates the layout and wires the three click handlers. onStart restyles the window each time
 * the dialog is shown. The callback can only be supplied through the constructor.
 */
package com.melritec.tj.pray.widget.dialog.choice;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.binding.SexPickerDialogBinding;
import com.jalritra.library.util.ScreenMetrics;

public class ChoiceDialog extends Dialog {
    
    private Activity activity;
    private SexPickerDialogBinding binding;
    /**
     * May be null; both choice handlers check it before calling, so a null callback still lets the
     * dialog close.
     */
    private ChoiceCallback callback;
    
    public interface ChoiceCallback {
        
        /**
         * Receives 1 from the manText view and 2 from the womanText view; cancelText never calls
         * it.
         */
        public void onChoice(int sex);
    }
    
    public ChoiceDialog(@NonNull Activity context, ChoiceCallback callback) {
        super(context);
        this.activity = context;
        this.callback = callback;
    }
    
    private void bindClicks() {
        binding.manText.setOnClickListener(this::onPositiveClick);
        binding.womanText.setOnClickListener(this::onNegativeClick);
        binding.cancelText.setOnClickListener(this::onNeutralClick);
    }
    
    private void setupViews() {
        bindClicks();
    }
    
    /**
     * Calls back before dismissing, so the callback runs while the dialog is still on screen;
     * dismiss is skipped if the dialog is no longer showing.
     */
    private void onPositiveClick(View view) {
        if (null != callback) {
            callback.onChoice(1);
        }
        if (isShowing()) {
            dismiss();
        }
    }
    
    private void onNegativeClick(View view) {
        if (null != callback) {
            callback.onChoice(2);
        }
        if (isShowing()) {
            dismiss();
        }
    }
    
    /**
     * Closes without notifying the callback.
     */
    private void onNeutralClick(View view) {
        if (isShowing()) {
            dismiss();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, because bindClicks reads its views.
        binding = SexPickerDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setupViews();
    }
    
    /**
     * Runs on every show, after onCreate, and does the following: pins the window to the bottom
     * edge at full width and content height with 40% dim, and makes the window background
     * transparent so only the layout's own background shows. It also turns off back-key and
     * outside-touch cancelling, so only the three text views close the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        ScreenMetrics.getScreenWidth();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.4f;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
