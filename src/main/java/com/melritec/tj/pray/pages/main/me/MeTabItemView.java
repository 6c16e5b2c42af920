/*
 * A custom row view for the account tab. It inflates its layout into itself and exposes setters
 * for the title and for toggling the arrow, bottom line and red dot. Every constructor ends in
 * init, so the binding exists whether the view is created from code or from XML.
 */
package com.melritec.tj.pray.pages.main.me;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.melritec.tj.pray.binding.MeItemBinding;

public class MeTabItemView extends RelativeLayout {
    private MeItemBinding mBinding;

    public MeTabItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout's views directly under the
        // RelativeLayout.
        mBinding = MeItemBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void setTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void showArrow(boolean show) {
        // Hiding uses INVISIBLE rather than GONE, so the hidden part keeps its space and the row's
        // layout does not shift. The same holds for the other two toggles.
        mBinding.btnArrow.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showBottomLine(boolean show) {
        mBinding.vBottomLine.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showRedPoint(boolean show) {
        mBinding.vRedPoint.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public MeTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MeTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
