/*
 * Routes a fling from a host view either to its nearest SmoothFlingParent ancestor or to a local
 * FlingHelper run. The dispatch methods walk up the parent chain and hand the values to the first
 * ancestor that implements SmoothFlingParent. smoothFling and startSmoothFling instead start the
 * helper, and each step it reports is forwarded to a FlingCallback. stop cancels that helper run.
 */
package com.jalritra.library.view.fling;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

public class NestedFlingHelper {
    @NonNull
    private final Context context;
    @NonNull
    private final View hostView;
    @NonNull
    private final FlingHelper helper;

    /**
     * The context is taken from the view once and later passed to every helper run.
     */
    public NestedFlingHelper(@NonNull View view) {
        this.helper = new FlingHelper();
        this.hostView = view;
        this.context = view.getContext();
    }

    public void stop() {
        helper.cancel();
    }

    public void dispatchSmoothFling(final View target,
                                    final int initX,
                                    final int initY,
                                    final int x,
                                    final int y) {
        // Nothing is dispatched when both y and initY are 0, so a purely horizontal fling never
        // reaches a parent.
        if (y != 0 || initY != 0) {
            ViewParent parent = hostView.getParent();
            // Only the nearest SmoothFlingParent is called; the loop breaks there and ends at the
            // root, where getParent returns null.
            while (null != parent) {
                if (parent instanceof SmoothFlingParent) {
                    ((SmoothFlingParent) parent).onSmoothFling(target, initX, initY, x, y);
                    break;
                }
                parent = parent.getParent();
            }
        }
    }

    public void dispatchSmoothPreFling(final View target,
                                       final int initX,
                                       final int initY,
                                       final int x,
                                       final int y,
                                       final FlingCallback flingCallback) {
        boolean consumed = false;
        // When y and initY are both 0, consumed stays false, so the callback runs directly even if
        // a SmoothFlingParent exists.
        if (y != 0 || initY != 0) {
            ViewParent parent = hostView.getParent();
            while (null != parent) {
                if (parent instanceof SmoothFlingParent) {
                    consumed = true;
                    ((SmoothFlingParent) parent).onSmoothPreFling(target, initX, initY, x, y, flingCallback);
                    break;
                }
                parent = parent.getParent();
            }
        }

        // 没有parent处理时直接回调
        if (!consumed) {
            flingCallback.onFling(target, initX, initY, x, y);
        }
    }

    /**
     * Uses the host view itself as the target of the fling steps.
     */
    public void smoothFling(int vx, int vy, final int x, final int y,
                            final FlingCallback flingCallback) {
        startSmoothFling(hostView, vx, vy, x, y, flingCallback);
    }

    public void startSmoothFling(final View target,
                                 final int vx,
                                 final int vy,
                                 final int x,
                                 final int y,
                                 FlingCallback callback) {
        final FlingCallback flingCallback = callback;

        // On each helper step the callback receives the starting velocities vx and vy in its
        // initial slots and the step's offsets as x and y.
        helper.start(context, new FlingHelper.Target(target) {
            @Override
            public void onStep(@NonNull FlingHelper helper, int offsetX, int offsetY) {
                flingCallback.onFling(target, vx, vy, offsetX, offsetY);
            }
        }, x, y);
    }
}
