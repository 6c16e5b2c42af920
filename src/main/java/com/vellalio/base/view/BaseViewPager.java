/*
 * Gates both of ViewPager's touch methods on one flag, which defaults to true.
 */
package com.vellalio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose swiping can be turned off; pages still change through setCurrentItem. */
public class BaseViewPager extends ViewPager {
    private boolean canHorizontalScroll = true;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanHorizontalScroll(boolean canHorizontalScroll) {
        this.canHorizontalScroll = canHorizontalScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, false is returned without calling super, so the pager never takes
        // touches from its pages and they handle them themselves.
        return canHorizontalScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves touches that reach the pager itself unconsumed, so it does not
        // drag.
        return canHorizontalScroll && super.onTouchEvent(ev);
    }
}
