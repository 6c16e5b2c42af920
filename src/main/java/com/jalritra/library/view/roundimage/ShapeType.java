/*
 * Source-retained int annotation limiting shape values to GradientDrawable's four shape constants,
 * and GradientBuilder.setShape also checks its argument against this range at run time.
 */
package com.jalritra.library.view.roundimage;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        ShapeType.RECTANGLE, ShapeType.OVAL, ShapeType.LINE, ShapeType.RING
})
public @interface ShapeType {
    int RECTANGLE = GradientDrawable.RECTANGLE; //默认为Rectangle
    int OVAL = GradientDrawable.OVAL;
    int LINE = GradientDrawable.LINE;
    int RING = GradientDrawable.RING;
}
