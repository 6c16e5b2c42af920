package com.jalritra.library.view.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jalritra.library.view.verticalviewpager.transformer.FadeTransformer;

/**
 * Pages horizontally like the base pager, but touch coordinates are swapped and the transformer
 * moves pages along the vertical axis.
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The page transformer turns the horizontal paging into vertical paging
        setPageTransformer(false, new FadeTransformer());
    }


    // Swaps the x and y coordinates, scaled to the view's width and height
    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        final float x = event.getX(), y = event.getY();

        // Mutates the event in place. In a 1080x1920 view, a touch at (0, 1920) becomes (1080, 0),
        // so a vertical drag reads as horizontal.
        event.setLocation(y / height * width, x / width * height);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Make sure x and y axis are switched when evaluating if we should intercept a touch
        final boolean intercepted = super.onInterceptTouchEvent(swapTouchEvent(ev));

        // Swap back to restore the original motion event
        swapTouchEvent(ev);

        // The event goes on to child views after this, so it must carry its original coordinates
        // again.
        return intercepted;
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        // Make sure x and y axis are switched for touch evaluation
        return super.onTouchEvent(swapTouchEvent(ev));
    }
}
