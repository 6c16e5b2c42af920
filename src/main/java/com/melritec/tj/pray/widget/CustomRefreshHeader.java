/*
 * A pull-to-refresh header view that inflates a layout holding a loading image and a tip text. It
 * sets the tip from a string resource and spins the image endlessly from construction onward. The
 * animation is started only in initView and is cancelled when the view is detached from its
 * window. setRefreshIcon and setRefreshTitle change the defaults afterwards, and hide the image or
 * the tip when given no usable value.
 */
package com.melritec.tj.pray.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melritec.tj.pray.R;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.StringUtils;

public class CustomRefreshHeader extends LinearLayout {


    private ImageView refreshBgLoading;
    private String mRefreshTitle;
    private TextView mTitleView;
    private ObjectAnimator mLoadingAnimation;


    public CustomRefreshHeader(@NonNull Context context) {
        // The shorter constructors chain down to the three-argument one, so each construction path
        // runs initView exactly once.
        this(context, null);
    }

    public CustomRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        mRefreshTitle = AppContext.getString(R.string.refresher_header_title);
        // Inflates with this view as parent, so both ids must exist in that layout or the setText
        // below fails.
        inflate(context, R.layout.custom_refresh_header, this);
        refreshBgLoading = findViewById(R.id.refresh_bg_loading);
        mTitleView = findViewById(R.id.refresh_tip);
        mTitleView.setText(mRefreshTitle);

        // 设置图片循环旋转
        mLoadingAnimation = ObjectAnimator.ofFloat(refreshBgLoading, "rotation", 0f, 360f);
        mLoadingAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // One full turn per 1000 ms, speeding up and slowing within each turn, repeating until
        // cancelled.
        mLoadingAnimation.setDuration(1000);
        mLoadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        if (!mLoadingAnimation.isRunning()) {
            mLoadingAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach keeps the infinite animator from running for a view that is no
        // longer shown.
        if (mLoadingAnimation != null && mLoadingAnimation.isRunning()) {
            mLoadingAnimation.cancel();
        }
    }

    public void setRefreshIcon(int refreshIcon) {
        // An id of 0 or below hides the image instead of setting its background; the animator
        // still targets the hidden view.
        if (refreshIcon > 0) {
            refreshBgLoading.setBackgroundResource(refreshIcon);
        } else {
            refreshBgLoading.setVisibility(GONE);
        }
    }

    public void setRefreshTitle(String refreshTitle) {
        // A title rejected by isNotBlank hides the tip; a valid title sets the text but does not
        // make a hidden tip visible again.
        if (StringUtils.isNotBlank(refreshTitle)) {
            mRefreshTitle = refreshTitle;
            mTitleView.setText(mRefreshTitle);
        } else {
            mTitleView.setVisibility(GONE);
        }
    }
}
