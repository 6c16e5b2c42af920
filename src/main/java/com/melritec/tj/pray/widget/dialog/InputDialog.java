/*
 * Shows a bottom text-entry dialog that counts the characters left, accepts only letters and
 * characters in one Unicode range, and checks a length range on submit. Setters store the hint,
 * tip, starting text and length limits; onCreate inflates the binding and setupViews applies them,
 * so they must be set before the first show. show widens the window to full width and opens the
 * keyboard shortly after. A valid submit passes the text to the listener but leaves the dialog
 * open.
 */
package com.melritec.tj.pray.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.DialogBottomEditTextBinding;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.KeyboardUtils;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputDialog extends Dialog {

    public interface InputListener{
        void onSubmit(String data);
    }

    private DialogBottomEditTextBinding binding;
    private InputListener listener;

    private String initialText;
    private String hint;
    private String tip;
    /**
     * Defaults allow 6 to 16 characters; the maximum also sets the length filter and the counter.
     */
    private int maxLength = 16;
    private int minLength = 6;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void setupViews(){
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.ivConfirm.setOnClickListener(this::onSubmitClick);
        // The counter shows maxLength minus the current length; with the default 16 and "abc"
        // entered it reads "13 " followed by the character label.
        binding.tvCharacters.setText((maxLength - binding.etContent.getText().toString().length()) + " " + getContext().getString(R.string.character) );
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
                Matcher emojiMatcher = emoji.matcher(source.toString());
                // An insert is kept or dropped as a whole: pasting "ab1" inserts nothing. A
                // deletion has an empty source, which fails the match, and returning "" still
                // leaves the deletion in place.
                if (!emojiMatcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        // LengthFilter runs first, so the letter check sees input already cut to the space left
        // under maxLength.
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                binding.tvCharacters.setText((maxLength - binding.etContent.getText().toString().length()) + " " + getContext().getString(R.string.character) );
            }

        });
        if(StringUtils.isNotBlank(initialText)){
            // setText passes through the filters and the watcher, so starting text longer than
            // maxLength is cut, text with any disallowed character is dropped, and the counter
            // updates.
            binding.etContent.setText(initialText);
        }
        if(StringUtils.isNotBlank(hint)){
            binding.etContent.setHint(hint);
        }
        if(StringUtils.isNotBlank(tip)){
            binding.tvTitle.setText(tip);
        }
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        String data = binding.etContent.getText().toString();
        // The LengthFilter already keeps input within maxLength, so the minimum check is the one
        // that usually stops a submit.
        if(data.length() < minLength){
            ToastUtil.showWarning(String.format(AppContext.getString(R.string.min_text_count), minLength));
            return;
        }
        if(data.length() > maxLength){
            ToastUtil.showWarning(String.format(AppContext.getString(R.string.max_text_count), maxLength));
            return;
        }

        // The dialog is not dismissed here, so the listener must close it; with no listener a
        // valid submit does nothing.
        if(listener != null){
            listener.onSubmit(data);
        };
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }


    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBottomEditTextBinding.inflate(getLayoutInflater());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touch does not close the dialog, but back press still cancels it, since the
        // dialog remains cancelable.
        setCanceledOnTouchOutside(false);
        setContentView(binding.getRoot());
        setupViews();
    }

    public void setClickListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so binding exists before the window changes
        // and the delayed keyboard call below.
        super.show();

        Window window = getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the content span the full
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // Posting with a 200 ms delay runs the keyboard request after show has returned and the
        // window is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(binding.etContent);
            }
        }, 200);

    }
}
