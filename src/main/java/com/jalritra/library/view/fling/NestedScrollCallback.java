/*
 * Contract for receiving a CoordinatorLayout's nested scroll deltas and nested flings. A fling
 * arrives with its x, y, velocities and a FlingCallback that receives the steps of the fling;
 * reset takes no arguments.
 */
package com.jalritra.library.view.fling;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public interface NestedScrollCallback {
    void onNestedScroll(CoordinatorLayout coordinatorLayout,
                        View target,
                        int dxConsumed,
                        int dyConsumed,
                        int dxUnconsumed,
                        int dyUnconsumed);

    /**
     * The FlingCallback uses the same step signature that NestedFlingHelper invokes, so an
     * implementation can pass it to that helper unchanged.
     */
    void onNestedFling(CoordinatorLayout coordinatorLayout,
                       View target,
                       int x,
                       int y,
                       int velocityX,
                       int velocityY,
                       FlingCallback flingCallback);

    void reset();
}
