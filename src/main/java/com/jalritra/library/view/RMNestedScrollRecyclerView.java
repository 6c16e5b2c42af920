/*
 * Extends the smooth nested-scroll RecyclerView with one switch that can silence its nested
 * dispatches to ancestors, and applies the same ToggleFlag touch rule as the other lists. While
 * the switch is off, pre-fling, nested scroll and both smooth-fling dispatches are dropped before
 * they reach the superclass. Interception follows the flag either way.
 */
package com.jalritra.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalritra.library.view.fling.FlingCallback;

/**
 *
 * Controls the nested scrolling
 */
public class RMNestedScrollRecyclerView extends SmoothNestedScrollRecyclerView {
    /**
     * Gates nested scroll and both smooth-fling dispatches as well as pre-fling. It is true by
     * default.
     */
    private boolean mNestedDispatchEnabled = true;

    public RMNestedScrollRecyclerView(Context context) {
        super(context);
    }

    public RMNestedScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMNestedScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The value is read on each dispatch, so a change applies from the next one.
     */
    public void setNestedDispatchEnabled(boolean enabled) {
        this.mNestedDispatchEnabled = enabled;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // When the switch is off, the && short-circuits: super is never called, and false reports
        // the fling as not consumed by any parent.
        return mNestedDispatchEnabled && super.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        // Same short-circuit as for pre-fling, so while the switch is off no ancestor hears of
        // consumed or leftover scroll.
        return mNestedDispatchEnabled && super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public void dispatchSmoothFling(View target, int initX, int initY, int x, int y) {
        if(mNestedDispatchEnabled){
            super.dispatchSmoothFling(target, initX, initY, x, y);
        }
    }

    @Override
    public void dispatchSmoothPreFling(View target, int initX, int initY, int x, int y, FlingCallback callback) {
        if(mNestedDispatchEnabled){
            // When the switch is off, the callback is never passed on, so it is not invoked
            // through this path.
            super.dispatchSmoothPreFling(target, initX, initY, x, y, callback);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Same gesture-reset rule as in CustomerRecyclerView.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            ToggleFlag.clearFlag();
        }
        if (ToggleFlag.isFlagSet()){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
