/*
 * A RecyclerView that hands its flings to a NestedFlingHelper instead of scrolling them itself.
 * dispatchNestedPreFling starts a pre-fling round through the helper. When the helper reports
 * back, it asks the helper to run the fling and forwards each reported step with
 * dispatchSmoothFling. The parent callbacks re-dispatch through the same helper, so this view also
 * relays flings reported by its children. Any touch event, detach or temporary detach stops the
 * helper, so a fling does not outlive a new gesture or the window.
 */
package com.jalritra.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritra.library.view.fling.FlingCallback;
import com.jalritra.library.view.fling.NestedFlingHelper;
import com.jalritra.library.view.fling.SmoothFlingDispatcher;
import com.jalritra.library.view.fling.SmoothFlingParent;

public class SmoothNestedScrollRecyclerView extends RecyclerView implements SmoothFlingParent, SmoothFlingDispatcher {
    /**
     * Owned by this view and bound to it at construction; every dispatch and stop in the class
     * goes through this one instance.
     */
    protected final NestedFlingHelper mFlingChildHelper = new NestedFlingHelper(this);

    public SmoothNestedScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SmoothNestedScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothNestedScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void cancelFling() {
        mFlingChildHelper.stop();
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // The float velocities are truncated to int and this view is passed as principal; the
        // nested callbacks chain the pre-fling round, the helper's smoothFling and then dispatch
        // of the result.
        dispatchSmoothPreFling(this, 0, (int)velocityX, 0, (int)velocityY, new FlingCallback() {
            @Override
            public void onFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY) {
                mFlingChildHelper.smoothFling(beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY, new FlingCallback() {
                    @Override
                    public void onFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY) {
                        dispatchSmoothFling(principal, beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY);
                    }
                });
            }
        });
        // Always true, so RecyclerView treats the fling as consumed and skips its own fling
        // scroller; all fling motion comes from the helper.
        return true;
    }

    @Override
    public void dispatchSmoothFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY) {
        mFlingChildHelper.dispatchSmoothFling(principal, beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY);
    }

    @Override
    public void dispatchSmoothPreFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY, FlingCallback flingCallback) {
        mFlingChildHelper.dispatchSmoothPreFling(principal, beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY, flingCallback);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Stopping before the event is passed on halts a running fling as soon as a finger lands,
        // including on ACTION_DOWN.
        mFlingChildHelper.stop();
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        mFlingChildHelper.stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSmoothFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY) {
        dispatchSmoothFling(principal, beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY);
    }

    @Override
    public void onSmoothPreFling(View principal, int beforeVelocityX, int beforeVelocityY, int afterVelocityX, int afterVelocityY, FlingCallback flingCallback) {
        dispatchSmoothPreFling(principal, beforeVelocityX, beforeVelocityY, afterVelocityX, afterVelocityY, flingCallback);
    }

    @Override
    public void onStartTemporaryDetach() {
        mFlingChildHelper.stop();
        super.onStartTemporaryDetach();
    }
}
