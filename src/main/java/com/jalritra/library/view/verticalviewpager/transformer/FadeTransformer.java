/*
 * Cross-fades pages while moving them vertically instead of horizontally, so a ViewPager appears
 * to page up and down.
 */
package com.jalritra.library.view.verticalviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 进入/退出：透明度、平移
 */
public class FadeTransformer implements ViewPager.PageTransformer{
    @Override
    public void transformPage(View view, float position) {
        // Old page fades out
        // New page fades in
        float alpha = position >= 0 && position <= 1 ? (1 - position)
                : (position > -1 && position < 0 ? position + 1 : 0);
        // The current page is opaque and its neighbours fade linearly, e.g. position 0.5 or -0.5
        // gives alpha 0.5, and anything at or beyond ±1 is fully transparent.
        view.setAlpha(alpha);
        // Cancels the ViewPager's horizontal offset so that the page stays in its column.
        view.setTranslationX(view.getWidth() * -position);

        // Puts the page one page height away per unit of position, e.g. position 1 sits exactly
        // one height below.
        float tranY = position * view.getHeight();
        view.setTranslationY(tranY);
    }
}
