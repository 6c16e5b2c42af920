/*
 * Implemented by an ancestor view. NestedFlingHelper calls only the nearest implementer in the
 * parent chain, and only when y or initY is nonzero.
 */
package com.jalritra.library.view.fling;

import android.view.View;

/**
 * 此接口用来fling的平滑过渡
 * parent接口
 */

public interface SmoothFlingParent {
    /**
     * 开始fling前的过渡
     */
    void onSmoothPreFling(View target,
                          int initX,
                          int initY,
                          int x,
                          int y,
                          FlingCallback flingCallback);

    /**
     * No callback is passed here, so the parent only receives the values and has nothing to call
     * back.
     */
    void onSmoothFling(View target,
                       int initX,
                       int initY,
                       int x,
                       int y);
}
