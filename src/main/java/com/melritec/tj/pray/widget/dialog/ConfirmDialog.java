/*
 * Shows a confirm or cancel dialog pinned to the bottom of the screen, full width. Setters only
 * store text, icon and listeners in fields; onCreate copies them into the view binding. Android
 * calls onCreate once, on the first show, so values set after that are not displayed. Each button
 * dismisses the dialog before calling any listener it has.
 */
package com.melritec.tj.pray.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.tj.pray.binding.DialogConfirmBinding;

public class ConfirmDialog extends Dialog {

    public interface ConfirmListener{
        void onConfirm();
    }

    private DialogConfirmBinding binding;
    /**
     * Single-method listener from the constructor; on confirm it runs before confirmItemListener
     * when both are set.
     */
    private ConfirmListener listener;
    private String confirmText;
    @Nullable
    private String cancelText;
    private Drawable icon;
    private String title;
    private String content;


    /** Item listeners of the two-button form; the dialog is dismissed before either runs. */
    private DialogBuilder.ItemClickListener confirmItemListener;
    private DialogBuilder.ItemClickListener cancelItemListener;

    public ConfirmDialog(@NonNull Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    /** The question as the heading, with a listener on each button. */
    public void setContentAndButtons(String content, String confirmText, DialogBuilder.ItemClickListener onConfirm,
                                     String cancelText, DialogBuilder.ItemClickListener onCancel) {
        // The two-button form puts its text in the title view and leaves the content line hidden
        // unless setContentText is also called.
        this.title = content;
        this.confirmText = confirmText;
        this.confirmItemListener = onConfirm;
        this.cancelText = cancelText;
        this.cancelItemListener = onCancel;
    }

    public void setCancelText(@Nullable String cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setContentText(String content) {
        this.content = content;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back press and outside touch cannot close the dialog, so the buttons are the only way
        // out.
        setCancelable(false);
        binding.tvTitle.setText(title);
        binding.tvCancel.setText(cancelText);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Position 0 marks the cancel button for the shared ItemClickListener interface;
                // confirm passes 1.
                if (cancelItemListener != null) cancelItemListener.onItemClick(ConfirmDialog.this, v, 0);
            }
        });
        binding.tvConfirm.setText(confirmText);
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener may open another dialog.
                // Cancel only dismisses, unless the two-button form gave it a listener.
                dismiss();
                if(listener != null) listener.onConfirm();;
                if (confirmItemListener != null) confirmItemListener.onItemClick(ConfirmDialog.this, v, 1);
            }
        });
        // Content and icon are shown only when set, so an empty string or a null drawable keeps
        // the layout's own visibility for those views.
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(content);
        }
        if (icon != null) {
            binding.ivIcon.setVisibility(View.VISIBLE);
            binding.ivIcon.setImageDrawable(icon);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // onStart runs on every show, so bottom gravity, 40% dimming and full width are reapplied
        // each time the dialog appears.
        params.dimAmount = 0.4f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A fully transparent window background lets the layout's own background and shape show
        // without the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

}
