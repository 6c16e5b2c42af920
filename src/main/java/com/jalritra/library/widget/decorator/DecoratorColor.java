/*
 * Holds one resolved ARGB colour for decorators, built either from a colour resource or from a
 * colour string. Shared constants cover the common text colours.
 */
package com.jalritra.library.widget.decorator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.R;
import com.jalritra.library.util.ColorUtils;

public class DecoratorColor {
    /**
     * These are resolved through AppContext once, when the class is first loaded.
     */
    public static final DecoratorColor TEXT_4 = new DecoratorColor(R.color.color_text_4);
    public static final DecoratorColor BUTTON_TEXT = new DecoratorColor(R.color.color_btn_text_1);
    public static final DecoratorColor WHITE = new DecoratorColor(R.color.c_white);

    @ColorInt
    private int color;

    public DecoratorColor(String colorStr) {
        // Passes color_main_2 to ColorUtils.parseColorOr as the alternative colour.
        color = ColorUtils.parseColorOr(colorStr, AppContext.getColor(R.color.color_main_2));
    }

    public DecoratorColor(@ColorRes int color) {
        // Stores the resolved colour value, not the resource id.
        this.color = AppContext.getColor(color);
    }

    @ColorInt
    public int getColor() {
        return color;
    }
}
