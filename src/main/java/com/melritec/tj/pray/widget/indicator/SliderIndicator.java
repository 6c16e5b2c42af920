/*
 * Draws one rounded bar per page of the ViewPager given to setupWithViewPager and redraws whenever
 * a page is selected. The selected bar is three bar-heights wide and opaque white; the others are
 * square and partly transparent.
 */
package com.melritec.tj.pray.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** One dot per page of a ViewPager over the page pictures, the current page's dot drawn wide and solid. */
public class SliderIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public SliderIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        // The page count is read only here; a null adapter gives 0, and onDraw then draws nothing.
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = getHeight();
        // Example: width 200, height 10, three pages, page 1 current: x starts at (200 - 80) / 2 =
        // 60, and the bars span 60-70, 80-110 and 120-130, one bar-height apart.
        float x = (getWidth() - (count + 1) * dot * 2) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x99FFFFFF);
            float width = i == current ? dot * 3 : dot;
            canvas.drawRoundRect(x, 0, x + width, dot, dot / 2, dot / 2, paint);
            x += width + dot;
        }
    }
}
