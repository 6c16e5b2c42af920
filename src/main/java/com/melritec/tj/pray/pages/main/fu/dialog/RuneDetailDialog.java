/*
 * Dialog that shows a rune's text on a transparent window background, with a close icon. The view
 * is inflated in the constructor, so setContent works before the first show.
 */
package com.melritec.tj.pray.pages.main.fu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.tj.pray.binding.DialogRuneContentBinding;

public class RuneDetailDialog extends Dialog {
    private DialogRuneContentBinding binding;

    /**
     * Not cancelable, so back presses and outside taps don't dismiss it; the close icon does.
     */
    public RuneDetailDialog(@NonNull Context context) {
        this(context, false, null);
    }

    public RuneDetailDialog(@NonNull Context context, boolean cancelable) {
        this(context, cancelable, null);
    }

    /**
     * The other two constructors end here.
     */
    public RuneDetailDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView(){
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogRuneContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivClose.setOnClickListener(v->{
            dismiss();
        });
    }

    public void setContent(String content){
        binding.tvContent.setText(content);
    }
}
