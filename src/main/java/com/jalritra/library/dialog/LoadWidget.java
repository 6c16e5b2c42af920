/*
 * Stacks a loading view and an error view from one layout and shows one of them at a time through
 * setError and setLoading. init sizes both icons from the LoadView attributes, defaulting each to
 * 40dp, and reload taps are passed straight to the error view.
 */
package com.jalritra.library.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.jalritra.library.R;
import com.jalritra.library.util.ScreenMetrics;

/**
 * 显示加载错误
 */
public class LoadWidget extends FrameLayout {

    private LoadingView loadingView;

    private ErrorView errorView;

    public LoadWidget(Context context) {
        this(context, null);
    }

    public LoadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The layout must supply load_loading as a LoadingView and load_error as an ErrorView,
        // since every later method uses both fields.
        inflate(getContext(), R.layout.load_widget, this);
        loadingView = findViewById(R.id.load_loading);
        errorView = findViewById(R.id.load_error);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadView);
        if (typedArray != null) {
            float loadIconSize = typedArray.getDimension(R.styleable.LoadView_iconSize, ScreenMetrics.dp2px(40));
            loadingView.setLoadingIconSize(loadIconSize);
            float errorIconSize = typedArray.getDimension(R.styleable.LoadView_errorIconSize, ScreenMetrics.dp2px(40));
            errorView.setErrorIconSize(errorIconSize);

            typedArray.recycle();
        }
    }

    /**
     * Hides the loading view so only the error shows; an empty message leaves just the icon
     * visible.
     */
    public void setError(String error) {
        errorView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setErrorText(error);
    }

    /**
     * Reverse of setError: the error view is hidden, and a blank loading text hides the label
     * inside LoadingView.
     */
    public void setLoading(String loading) {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.setLoadingText(loading);
    }

    public void setOnReloadListener(ErrorView.OnReloadListener onReloadListener) {
        errorView.setOnReloadListener(onReloadListener);
    }

}
