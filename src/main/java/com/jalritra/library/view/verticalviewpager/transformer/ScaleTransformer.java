/*
 * Pages vertically like FadeTransformer, and also shrinks the page leaving toward negative
 * positions to no less than 90 percent. Alpha and the vertical offset follow the same linear
 * position mapping, and pages outside the leaving range are reset to full size.
 */
package com.jalritra.library.view.verticalviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 进入/退出：缩放
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    /**
     * Lower bound of the scale, so a page that is leaving never shrinks below 90 percent.
     */
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        float alpha = position >= 0 && position <= 1 ? (1 - position)
                : (position > -1 && position < 0 ? position + 1 : 0);
        page.setAlpha(alpha);


        if (position>-1 && position < 0) {
            // Example: position -0.05 gives 0.95, and position -0.5 gives max(0.9, 0.5) = 0.9.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scale) / 2;
            float horzMargin = (pageWidth * (1 - scale)) / 2;
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }

            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // Views keep their scale between calls, so pages that are not leaving must be set back
            // to 1 or they stay shrunk.
            page.setScaleX(1);
            page.setScaleY(1);
        }


        // Counters the ViewPager's horizontal placement so that paging looks vertical.
        page.setTranslationX(page.getWidth() * -position);

        float tranY = position * page.getHeight();
        page.setTranslationY(tranY);
    }
}
