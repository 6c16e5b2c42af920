package com.jalritra.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vellalio.base.view.BaseViewPager;

public class CommonViewPager extends BaseViewPager {
    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Clears the shared flag on touch down; does not intercept while the flag is set
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Clearing the flag on ACTION_DOWN means a flag set during an earlier gesture never blocks
        // interception of a new gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            ToggleFlag.clearFlag();
        }
        if (ToggleFlag.isFlagSet()){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
