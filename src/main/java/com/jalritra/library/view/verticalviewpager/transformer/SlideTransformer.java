/*
 * Slides only the outgoing page upward while incoming pages stay fixed in place, giving a
 * cover-style vertical transition.
 */
package com.jalritra.library.view.verticalviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 进入：跟随平移
 * 退出：平移
 */

public class SlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);

        // Pages at or after the current one keep a zero offset, while a negative position moves
        // the page up, e.g. -0.3 lifts it by 30 percent of its height.
        float tranY = position < 0 ?  (position * view.getHeight()) : 0;
        view.setTranslationY(tranY);
    }
}
