/*
 * Child-side contract with the same parameters as SmoothFlingParent. NestedFlingHelper has methods
 * with these exact signatures, which search the view's ancestors for such a parent.
 */
package com.jalritra.library.view.fling;

import android.view.View;

/**
 * 此接口用来fling的平滑过渡
 */
public interface SmoothFlingDispatcher {

    /**
     * 开始fling前的过渡
     */
    void dispatchSmoothPreFling(View view,
                                int initX,
                                int initY,
                                int x,
                                int y,
                                FlingCallback flingCallback);

    /**
     * Carries no callback, so in NestedFlingHelper's matching method the fling is dropped when no
     * ancestor handles it.
     */
    void dispatchSmoothFling(View view,
                             int initX,
                             int initY,
                             int x,
                             int y);
}
