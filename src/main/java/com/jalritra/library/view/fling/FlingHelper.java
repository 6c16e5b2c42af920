package com.jalritra.library.view.fling;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;

/**
 * Moves a distance (x, y) over a decelerating scroll, one animation frame at a time: scrolls the
 * target's view by each frame's offsets and reports them to the target. A new start or cancel()
 * ends the previous one.
 */
public class FlingHelper {
    private OverScroller scroller;
    private Target target;

    public abstract static class Target implements Runnable {
        @NonNull
        private final View view;
        private FlingHelper helper;
        private int lastX;
        private int lastY;

        public Target(@NonNull View view) {
            this.view = view;
        }

        public abstract void onStep(@NonNull FlingHelper helper, int offsetX, int offsetY);

        @Override
        public void run() {
            if (helper.target != this || !helper.scroller.computeScrollOffset()) {
                return;
            }
            int x = helper.scroller.getCurrX();
            int y = helper.scroller.getCurrY();
            int dx = x - lastX;
            int dy = y - lastY;
            lastX = x;
            lastY = y;
            if (dx != 0 || dy != 0) {
                view.scrollBy(dx, dy);
                onStep(helper, dx, dy);
            }
            if (!helper.scroller.isFinished()) {
                view.postOnAnimation(this);
            }
        }
    }

    public void start(Context context, Target target, int x, int y) {
        cancel();
        scroller = new OverScroller(context);
        scroller.startScroll(0, 0, x, y);
        this.target = target;
        target.helper = this;
        target.view.postOnAnimation(target);
    }

    public void cancel() {
        if (scroller != null) {
            scroller.abortAnimation();
        }
        target = null;
    }
}
