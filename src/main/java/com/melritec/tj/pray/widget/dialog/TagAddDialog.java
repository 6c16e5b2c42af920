/*
 * Shows a centered dialog for entering a short tag of letters and characters in one Unicode range,
 * with length limits and a hint that includes the maximum. setupViews runs in onCreate and reads
 * maxLength then, so limits must be set before the first show. A valid submit dismisses the dialog
 * and passes the text to the listener. show recenters the window, clears its background and opens
 * the keyboard after a short delay.
 */
package com.melritec.tj.pray.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.binding.DialogBottomEditTextBinding;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.KeyboardUtils;
import com.jalritra.library.toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagAddDialog extends Dialog {

    public interface TagAddListener {
        void onSubmit(String data);
    }

    private DialogBottomEditTextBinding binding;
    private TagAddListener listener;

    private String dialogTitle;
    private String initialText;
    private String placeholder;
    /**
     * Defaults allow tags of 1 to 6 characters; maxLength also sets the hint number, the length
     * filter and the field's width in ems.
     */
    private int maxLength = 6;
    private int minLength = 1;

    public TagAddDialog(@NonNull Context context) {
        super(context);
    }

    protected TagAddDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void setupViews() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern emoji = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
                Matcher emojiMatcher = emoji.matcher(source.toString());
                if (!emojiMatcher.matches()) {
                    return "";
                }
                return null;
            }
        };
        binding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});
        // The hint resource is formatted with maxLength, so it shows the current limit, for
        // example 6 with the defaults.
        binding.etContent.setHint(String.format(AppContext.getString(R.string.share_page_share_tag_add_dialog_hint), maxLength));
        binding.etContent.setMaxEms(maxLength);
        binding.ivClose.setOnClickListener(this::onCancelClick);
        binding.ivConfirm.setOnClickListener(this::onSubmitClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        String data = binding.etContent.getText().toString();
        if (data.length() < minLength) {
            ToastUtil.showWarning(String.format(AppContext.getString(R.string.min_text_count), minLength));
            return;
        }
        if (data.length() > maxLength) {
            ToastUtil.showWarning(String.format(AppContext.getString(R.string.max_text_count), maxLength));
            return;
        }

        // Dismissal happens only when a listener is set; without one a valid tag leaves the dialog
        // open and nothing is reported.
        if (listener != null) {
            dismiss();
            listener.onSubmit(data);
        }
        ;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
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

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogBottomEditTextBinding.inflate(getLayoutInflater());
        setCanceledOnTouchOutside(false);
        setContentView(binding.getRoot());
        setupViews();
    }

    public void setClickListener(TagAddListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();

        // Gravity and background are applied on every show, after super.show has created the
        // window.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // The keyboard request is posted 200 ms later, so it runs after show has returned and the
        // window is attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(binding.etContent);
            }
        }, 200);

    }
}
