/*
 * Full-width dialog anchored to the bottom of the screen, whose content comes from
 * HaoYunDialogBinding. Back presses and outside taps are turned off, so the close button in its
 * layout is what dismisses it. All window setup happens in onCreate, so the binding and listeners
 * exist only once the dialog has been shown.
 */
package com.melritec.tj.pray.pages.main.haoyun.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.tj.pray.binding.HaoYunDialogBinding;

public class HaoYunBottomDialog extends Dialog {
    private HaoYunDialogBinding binding;
    public HaoYunBottomDialog(@NonNull Context context) {
        super(context);
    }

    public HaoYunBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected HaoYunBottomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated here, not in a constructor, so it stays null until the first
        // show; setupListeners depends on it and must run after this.
        binding = HaoYunDialogBinding.inflate(this.getLayoutInflater());
        getWindow().setGravity(Gravity.BOTTOM);
        // A transparent background and zero decor padding remove the default dialog frame and
        // inset, so the layout can reach the screen edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // MATCH_PARENT width stretches the dialog across the screen, and WRAP_CONTENT height sizes
        // it to its content at the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // With cancelable off, back and outside taps are ignored; dismissal goes through btnClose.
        setCancelable(false);
        setContentView(binding.getRoot());
        setupListeners();
    }

    private void setupListeners() {
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
