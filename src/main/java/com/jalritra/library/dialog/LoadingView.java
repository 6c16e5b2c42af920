/*
 * Loading indicator pairing a Lottie animation view with an optional label, inflated from
 * view_loading into this LinearLayout. init reads the background, icon, label and label colour
 * from the LoadView styled attributes. Any background, whether from there or set later, also
 * centres the children. The attach, detach and visibility callbacks only log.
 */
package com.jalritra.library.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.airbnb.lottie.LottieAnimationView;
import com.vellalio.base.util.LogUtils;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.R;

/**
 * 加载view
 *
 */
public final class LoadingView extends LinearLayout {

    private static final String TAG = "LoadingView";
    private LottieAnimationView lottieAnimationView;
    private TextView tvLoadingText;
    private ObjectAnimator mLoadingAnimation;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_loading, this);
        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        tvLoadingText = findViewById(R.id.ivLoadingText);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadView);
        if (typedArray != null) {
            // -1 marks an unset background attribute, so without it the view keeps whatever
            // background it already had.
            int bgRes = typedArray.getResourceId(R.styleable.LoadView_loadingBg, -1);
            if (bgRes != -1) {
                setBackgroundResource(bgRes);
            }
            // The icon is set as a plain image resource, with icon_loading as the default when the
            // attribute is missing.
            int loadingRes = typedArray.getResourceId(R.styleable.LoadView_icon, R.drawable.icon_loading);
            lottieAnimationView.setImageResource(loadingRes);

            String loadingText = typedArray.getString(R.styleable.LoadView_loadingText);
            setLoadingText(loadingText);

            // White by default, unlike the black default in ErrorView.
            int loadingTextColor = typedArray.getColor(R.styleable.LoadView_loadingTextColor, Color.WHITE);
            tvLoadingText.setTextColor(loadingTextColor);

            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.debug(TAG, "onAttachedToWindow: " + VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.debug(TAG, "onDetachedFromWindow: " + GONE);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Android calls this for changes to this view or to any ancestor, so changedView may not
        // be this view.
        LogUtils.debug(TAG, "onVisibilityChanged: " + visibility);
    }

    private void changeAnimator(int visibility) {
        if (visibility == VISIBLE) {
            if (!mLoadingAnimation.isRunning()) {
                mLoadingAnimation.start();
            }
        } else {
            if (mLoadingAnimation.isRunning()) {
                mLoadingAnimation.cancel();
            }
        }

    }

    @Override
    public void setBackgroundResource(int resid) {
        // Gravity is set before the background, so every background change, including the one in
        // LoadingDialog, also centres the content.
        setGravity(Gravity.CENTER);
        super.setBackgroundResource(resid);
    }

    public void setLoadingIconSize(float size) {
        // As in ErrorView, the cast needs a LinearLayout parent and the size is truncated to whole
        // pixels, so 40.5 becomes 40.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) lottieAnimationView.getLayoutParams();
        layoutParams.height = layoutParams.width = (int) size;
        lottieAnimationView.setLayoutParams(layoutParams);
    }

    public void setLoadingText(String text) {
        // Text that StringUtils.isNotBlank rejects hides the label with GONE instead of showing an
        // empty line.
        if (StringUtils.isNotBlank(text)) {
            tvLoadingText.setVisibility(VISIBLE);
            tvLoadingText.setText(text);
        } else {
            tvLoadingText.setVisibility(GONE);
        }
    }
}
