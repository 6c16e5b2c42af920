/*
 * An EditText that mirrors its focus onto another view. The two-argument setOnFocusChangeListener
 * installs a listener that sets the target's selected state to match focus, then passes the focus
 * flag to an optional callback. The constructors only pass through to EditText.
 */
package com.melritec.tj.pray.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

@SuppressLint("AppCompatCustomView")
public class StatusEditText extends EditText {

    public StatusEditText(Context context) {
        super(context);
    }

    public StatusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StatusEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 设置状态
     */
    public void setOnFocusChangeListener(final View target, OnFocusStateListener listener) {
        // A view holds one focus listener, so this replaces any set earlier; target must be
        // non-null, and a selector on it can then style the focused state.
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.setSelected(hasFocus);
                if (listener != null) {
                    listener.onFocusStateChanged(hasFocus);
                }
            }
        });
    }

    public interface OnFocusStateListener {
        void onFocusStateChanged(boolean hasFocused);
    }
}
