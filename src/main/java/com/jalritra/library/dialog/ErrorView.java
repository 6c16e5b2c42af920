/*
 * Shows an error state made of an icon and a message, inflated from a layout into this
 * LinearLayout, with the whole view acting as the tap target for reloading. Every constructor runs
 * init, which reads the icon, icon size, text and text colour from the LoadView styled attributes
 * and falls back to fixed defaults when an attribute is absent. The setters can be called later to
 * change the icon size or the message.
 */
package com.jalritra.library.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalritra.library.R;
import com.jalritra.library.util.ScreenMetrics;

/**
 * 错误提示
 */
public class ErrorView extends LinearLayout {

    private static final String TAG = "ErrorView";

    private ImageView icon;
    private TextView errorText;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // lookups below must come after it.
        inflate(getContext(), R.layout.view_error, this);
        icon = findViewById(R.id.ivErrorIcon);
        errorText = findViewById(R.id.ivErrorText);

        // When attrs is null, as from the one-argument constructor, each lookup returns the
        // default passed in (refresh icon, 40dp, black) unless the theme sets that attribute.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadView);
        if (typedArray != null) {
            int errorIconRes = typedArray.getResourceId(R.styleable.LoadView_errorIcon, R.drawable.icon_refresh_n);
            icon.setImageResource(errorIconRes);
            float errorIconSize = typedArray.getDimension(R.styleable.LoadView_errorIconSize, ScreenMetrics.dp2px(40));
            setErrorIconSize(errorIconSize);

            String error = typedArray.getString(R.styleable.LoadView_errorText);
            setErrorText(error);

            int errorTextColor = typedArray.getColor(R.styleable.LoadView_errorTextColor, Color.BLACK);
            errorText.setTextColor(errorTextColor);
            // Text size is fixed at 14sp whatever the attributes say.
            errorText.setTextSize(14);

            typedArray.recycle();
        }
    }

    public void setErrorIconSize(float size) {
        // The cast requires the icon to sit directly in a LinearLayout, and the float size is
        // truncated, so 40.7px gives a 40px square.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        layoutParams.height = layoutParams.width = (int) size;
        icon.setLayoutParams(layoutParams);
    }

    public void setErrorText(String content) {
        // Null or empty content hides the label with GONE so it takes no space.
        if (!TextUtils.isEmpty(content)) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(content);
        } else {
            errorText.setVisibility(GONE);
        }
    }

    /**
     * 设置重新加载点击事件
     */
    public void setOnReloadListener(final OnReloadListener onReloadListener) {

        // Replaces any earlier click listener on this view, so a tap anywhere on the view, not
        // just the icon, calls onReload.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadListener.onReload();
            }
        });
    }

    public interface OnReloadListener {
        void onReload();
    }
}
