/*
 * Vertical LinearLayout that scrolls its own content upward to hide a top view, apart from a
 * sticky strip, before a nested scrolling child such as a RecyclerView scrolls. Nested drags go
 * through onNestedPreScroll, which takes the drag while the top is partly shown or while the child
 * is at its top. Nested flings go through onNestedFling, which animates fully open or closed with
 * a ValueAnimator. setTopView and setStickHeight must be called before the first layout, because
 * onSizeChanged reads them. Every offset, from drags, the animator or the OverScroller, passes
 * through the clamped scrollTo.
 */
package com.jalritra.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 专门用来 实现顶部悬停的Layout
 */

public class StickyNavLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "StickyNavLayout";
    private View mTop;
    /**
     * A downward fling does not open the top when the RecyclerView's first laid-out child has an
     * adapter position above this value.
     */
    private int TOP_CHILD_FLING_THRESHOLD = 3;

    private int mTouchSlop;
    private int mMaximumVelocity, mMinimumVelocity;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private boolean mDragging;
    private float mLastY;

    /**
     * Maximum scroll offset: the top view's measured height minus the sticky height, recomputed on
     * each size change.
     */
    private int mTopViewHeight;
    private int mStickHeight;
    /**
     * Created on first use and then reused; its single update listener routes every animated value
     * through scrollTo.
     */
    private ValueAnimator mOffsetAnimator;
    private Interpolator mInterpolator;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Upward or zero velocity animates toward the top's full height, which scrollTo clamps to
     * mTopViewHeight. A negative velocity animates back to 0 only when the child has not consumed
     * the fling.
     */
    private void animateScroll(float velocityY, int duration, boolean consumed) {

        final int curY = getScrollY();
        final int maxY = mTop.getHeight();
        if (mOffsetAnimator == null) {
            mOffsetAnimator = new ValueAnimator();
            mOffsetAnimator.setInterpolator(mInterpolator);
            mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        scrollTo(0, (Integer) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            // Cancelling lets a new fling restart from the current offset instead of competing
            // with a running animation.
            mOffsetAnimator.cancel();
        }
        mOffsetAnimator.setDuration(Math.min(duration, 600));
        if (velocityY >= 0) {
            mOffsetAnimator.setIntValues(curY, maxY);
            mOffsetAnimator.start();
        } else {
            // On a consumed downward fling the previous animation is still cancelled, so the
            // layout simply stays where it is.
            if (!consumed) {
                mOffsetAnimator.setIntValues(curY, 0);
                mOffsetAnimator.start();
            }
        }
    }

    /**
     * With a velocity, duration is 3 × 1000 × distance / |velocity| ms. For example, 300 px at
     * 3000 px/s gives 3 × 100 = 300 ms, which animateScroll later caps at 600.
     */
    private int computeDuration(float velocityY) {
        final int distance;

        int finalY = mTop.getHeight() - mStickHeight;
        if (velocityY > 0) {
            distance = Math.abs(finalY - getScrollY());
        } else {
            // This reduces to |scrollY|, the distance back to offset 0.
            distance = Math.abs(finalY - (finalY - getScrollY()));
        }

        final int duration;
        velocityY = Math.abs(velocityY);
        if (velocityY > 0) {
            duration = 3 * Math.round(1000 * (distance / velocityY));
        } else {
            // With zero velocity the duration scales with the distance measured in layout heights.
            // For example, scrollY 200 in a 1000 px layout gives (0.2 + 1) × 150 = 180 ms.
            final float pageDelta = (float) distance / getHeight();
            duration = (int) ((pageDelta + 1) * 150);
        }

        return duration;
    }

    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Drives the OverScroller started by fling(): on each frame it applies the current Y and
     * requests another frame until the scroller finishes.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Flings between offsets 0 and mTopViewHeight. computeScroll then animates the result.
     */
    public void fling(int velocityY) {
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopViewHeight);
        invalidate();
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        //向下fling时，若RecyclerView第一个可见项已超过阈值，则视为已消费，不展开顶部
        if (target instanceof RecyclerView) {
            if (velocityY < 0) {
                Log.e("test", "coum");
                RecyclerView recyclerView = (RecyclerView) target;
                int pos = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                if (pos > TOP_CHILD_FLING_THRESHOLD) {
                    consumed = true;
                } else {
                    consumed = false;
                }
            }
        }
        // An unconsumed fling passes velocity 0, so its duration comes from the page-distance
        // formula measured from the current offset to 0.
        if (!consumed) {
            animateScroll(velocityY, computeDuration(0), consumed);
        } else {
            animateScroll(velocityY, computeDuration(velocityY), consumed);
        }

        // Reports the fling as handled in every case.
        return true;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Log.e(TAG, "onNestedPreScroll");
        // Upward drags collapse the top until the maximum offset is reached. Downward drags expand
        // it only when canScrollVertically(target, -1) is false, meaning the child is already at
        // its top.
        boolean hiddenTop = dy > 0 && getScrollY() < mTopViewHeight;
        boolean showTop = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);
        Log.e("test", "hidden  " + hiddenTop + "   showtop  " + showTop);
        if (hiddenTop || showTop) {
            scrollBy(0, dy);
            // The whole vertical delta is marked as consumed, so the child does not also scroll by
            // it.
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e(TAG, "onNestedScroll");

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Log.e(TAG, "onNestedScrollAccepted");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Throws if setTopView has not been called before the first size change.
        mTopViewHeight = mTop.getMeasuredHeight() - mStickHeight;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.e(TAG, "onStartNestedScroll");
        // Accepts every nested scroll, whatever the axes.
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        Log.e(TAG, "onStopNestedScroll");
    }

    @Override
    public int getNestedScrollAxes() {
        //返回滚动的坐标轴
        Log.e(TAG, "getNestedScrollAxes");
        return 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Keeps every offset within 0..mTopViewHeight. View.scrollBy calls scrollTo, so the drag
        // handling is clamped here as well.
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        // Skips no-op scrolls so that no scroll change is dispatched when the offset is unchanged.
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    /**
     * Must be set before layout; it is subtracted from the top view's height when the scroll range
     * is computed.
     */
    public void setStickHeight(int mStickHeight) {
        this.mStickHeight = mStickHeight;
    }

    /**
     * Must be set before the first layout and before any nested fling, because both read its
     * height.
     */
    public void setTopView(View mTop) {
        this.mTop = mTop;
    }
}
