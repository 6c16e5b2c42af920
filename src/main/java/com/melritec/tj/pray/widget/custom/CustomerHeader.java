/*
 * Builds the app's top bar as a FrameLayout: each constructor inflates one fixed header layout
 * into the view itself, looks up its parts and sizes a status-bar spacer. Callers then fill three
 * zones through setters: a left slot, a center title area with optional image cards, and a right
 * slot that holds either an icon area or a text area. The add methods replace a zone's children
 * with a caller layout, and restoreLeftIcon puts the stock left icon back. The spacer height lives
 * in one static field that every instance shares.
 */
package com.melritec.tj.pray.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melritec.tj.pray.R;
import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.ImageLoader;
import com.jalritra.library.util.StatusBarUtil;

public class CustomerHeader extends FrameLayout {

    private ConstraintLayout vParentContainer;
    private View vStatus;
    private RelativeLayout rlLeft;
    private RelativeLayout rlRightMenuIcon, rlRightMenuText;
    private LinearLayout llCenter;
    private CardView cvTitleIcon;
    private CardView cvTitleIconRight;
    private ImageView ivLeftIcon, ivRightMenuIcon,ivTitleIcon,ivTitleIconRight;
    private TextView tvRightMenuText, tvTitle;
    private View  vBaseLine;

    private ImageLoader mImageLoader;

    /**
     * Status bar height in pixels, shared by all headers; it is filled by the first instance that
     * gets a positive value and then reused.
     */
    private static int sCustomerStatusHeight;

    public CustomerHeader(Context context) {
        super(context);
        init();
    }

    public CustomerHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The context is cast to Activity, so the header can only be created with an Activity
        // context; a plain application context fails here with ClassCastException.
        mImageLoader = new ImageLoader((Activity) getContext());
        // Sets the background of this FrameLayout itself, so it can run before the layout is
        // inflated; white is only the default and setHeaderBackground can replace it.
        setHeaderBackground(R.color.c_white);
        // With attachToRoot true, inflate returns this header rather than the layout's own root,
        // so each findViewById below searches the whole inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_header, this, true);
        vParentContainer = view.findViewById(R.id.parent_container);
        vStatus = view.findViewById(R.id.header_status);
        rlLeft = view.findViewById(R.id.header_back);
        ivLeftIcon = view.findViewById(R.id.header_left_icon);
        rlRightMenuIcon = view.findViewById(R.id.header_right_menu_icon_layout);
        ivRightMenuIcon = view.findViewById(R.id.header_right_menu_icon);
        rlRightMenuText = view.findViewById(R.id.header_right_menu_text_layout);
        tvRightMenuText = view.findViewById(R.id.header_right_menu_text);
        llCenter = view.findViewById(R.id.header_title_lin);
        cvTitleIcon = view.findViewById(R.id.header_title_icon_lin);
        ivTitleIcon = view.findViewById(R.id.header_title_icon);
        cvTitleIconRight = view.findViewById(R.id.header_title_icon_lin_right);
        ivTitleIconRight = view.findViewById(R.id.header_title_icon_right);
        tvTitle = view.findViewById(R.id.header_title);
        vBaseLine = view.findViewById(R.id.header_title_base_line);
        initStatusHeight();
    }

    private void initStatusHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vStatus.getLayoutParams();
        // A cached value of 0 or less counts as unset, so the height is looked up again until a
        // positive value is cached.
        sCustomerStatusHeight = sCustomerStatusHeight > 0 ? sCustomerStatusHeight : StatusBarUtil.getStatusBarHeight();
        // 更新statusbar高度
        layoutParams.height = sCustomerStatusHeight;
        vStatus.setLayoutParams(layoutParams);
    }

    private static int getCustomerHeaderHeight(@DimenRes int height) {
        return AppContext.getApplication().getResources().getDimensionPixelOffset(height);
    }

    /**
     * Because inflate attaches to rlLeft, the returned view is rlLeft itself and not the inflated
     * root, so callers find their views with findViewById on it.
     */
    public View addCustomerLeft(@LayoutRes int resId) {
        rlLeft.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(resId, rlLeft, true);
        rlLeft.setVisibility(VISIBLE);
        return view;
    }

    /**
     * Hides the text menu so only the custom layout shows on the right; the inflated layout
     * replaces the stock icon in the icon container, and the returned view is that container.
     */
    public View addCustomerRight(@LayoutRes int resId) {
        rlRightMenuIcon.removeAllViews();
        rlRightMenuText.setVisibility(GONE);
        View view = LayoutInflater.from(getContext()).inflate(resId, rlRightMenuIcon, true);
        rlRightMenuIcon.setVisibility(VISIBLE);
        return view;
    }

    /**
     * Returns llCenter, not the inflated root, and leaves its visibility unchanged, so a title
     * hidden by setTitleVisible(false) stays hidden.
     */
    public View addCustomerTitle(@LayoutRes int resId) {
        llCenter.removeAllViews();
        return LayoutInflater.from(getContext()).inflate(resId, llCenter, true);
    }

    /**
     * 获取顶部高度
     */
    public int getHeaderHeight() {
        // Reads the measured height, so it is 0 until the header has been laid out.
        return vParentContainer.getHeight();
    }

    public void hideBackLayout() {
        rlLeft.setVisibility(GONE);
    }

    /**
     * 保持左上角插件
     */
    public void restoreLeftIcon(@DrawableRes int drawableRes) {
        rlLeft.setVisibility(VISIBLE);
        // removeAllViews also detaches ivLeftIcon if it is still a child, so addView does not fail
        // on a view that already has a parent; this undoes addCustomerLeft.
        rlLeft.removeAllViews();
        rlLeft.addView(ivLeftIcon);
        ivLeftIcon.setImageResource(drawableRes);
    }

    public void setBaseLineBackgroundRes(@DrawableRes int resId) {
        vBaseLine.setBackgroundResource(resId);
    }

    public void setBaseLineVisible(boolean visible) {
        vBaseLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Accepts either a color or a drawable resource, because setBackgroundResource handles both.
     */
    public void setHeaderBackground(@ColorRes @DrawableRes int resId) {
        setBackgroundResource(resId);
    }

    public void setLeftIcon(@DrawableRes int drawableInt) {
        rlLeft.setVisibility(VISIBLE);
        ivLeftIcon.setImageResource(drawableInt);
    }

    public void setOnClickBackListener(View.OnClickListener listener) {
        rlLeft.setOnClickListener(listener);
    }

    public void setRightMenuIconDrawable(@DrawableRes int drawableInt) {
        rlRightMenuIcon.setVisibility(VISIBLE);
        ivRightMenuIcon.setImageResource(drawableInt);
    }

    public void setRightMenuIconOnClickListener(View.OnClickListener listener) {
        // Setting a listener also shows the icon area, so a call made only to attach a click makes
        // the icon visible.
        rlRightMenuIcon.setVisibility(VISIBLE);
        rlRightMenuIcon.setOnClickListener(listener);
    }

    public void setRightMenuIconVisible(boolean visible) {
        rlRightMenuIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightMenuText(@StringRes int resId) {
        setRightMenuText(getContext().getResources().getString(resId));
    }

    public void setRightMenuText(CharSequence text) {
        rlRightMenuText.setVisibility(VISIBLE);
        tvRightMenuText.setText(text);
    }

    public void setRightMenuTextColor(@ColorRes int colorId) {
        tvRightMenuText.setTextColor(getContext().getResources().getColor(colorId));
    }

    public void setRightMenuTextOnClickListener(View.OnClickListener listener) {
        // Unlike the icon variant, this leaves the text area's visibility unchanged.
        rlRightMenuText.setOnClickListener(listener);
    }

    public void setRightMenuTextVisible(boolean visible) {
        rlRightMenuText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getContext().getResources().getString(resId));
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(@ColorRes int colorId) {
        tvTitle.setTextColor(getContext().getResources().getColor(colorId));
    }

    public void setTitleIcon(CharSequence title) {
        // The card is shown before loading starts, so it is visible even while the image loads.
        cvTitleIcon.setVisibility(VISIBLE);
        mImageLoader.loadImageRawDefault(title,0,ivTitleIcon);
    }

    public void setTitleIconRight(int imageRes, OnClickListener onClickListener) {
        cvTitleIconRight.setVisibility(VISIBLE);
        ivTitleIconRight.setImageResource(imageRes);
        // A null listener leaves any earlier listener in place instead of clearing it.
        if (onClickListener != null) {
            cvTitleIconRight.setOnClickListener(onClickListener);
        }
    }

    public void setTitleVisible(boolean visible) {
        llCenter.setVisibility(visible ? VISIBLE : GONE);
    }

}
