/*
 * Builds Android drawables in code: rounded solid or gradient shapes through GradientBuilder,
 * tinted drawables, and state lists through StateListBuilder. The static helpers resolve colour
 * and dimension resources through the Context, pass the pixel values to a GradientBuilder and
 * return what build() makes. GradientBuilder keeps its settings in a private GradientConfig and
 * turns them into a GradientDrawable only in build(), so its setters can be called in any order
 * before that. StateListBuilder adds to one StateListDrawable as calls arrive, and the order of
 * those calls decides which entry is shown.
 */
package com.jalritra.library.view.roundimage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableHelper {
    /**
     * Description 构建纯色shape   <br>
     *
     * @param context  参数
     * @param colorRes 颜色
     * @param dimenRes 弧度
     * @return shape
     */
    public static Drawable solidDrawable(@NonNull Context context, @ColorRes int colorRes, @DimenRes int dimenRes) {
        GradientBuilder builder = new GradientBuilder();
        // getDimensionPixelOffset truncates the dimension to whole pixels, and that one radius
        // goes to all four corners.
        builder.setCornerRadius(context.getResources().getDimensionPixelOffset(dimenRes))
                .setSolidColor(ContextCompat.getColor(context, colorRes));
        return builder.build();
    }

    /**
     * 创建渐变色Drawable
     *
     * @param context  需要使用的context
     * @param colors   颜色值，最少一个值。如果是一个值，则返回solid色彩的Drawable
     * @param dimenRes 圆角
     * @return rounded color Drawable
     */
    public static Drawable gradientDrawable(@NonNull Context context, @ColorRes int[] colors, @DimenRes int dimenRes, GradientDrawable.Orientation orientation) {
        // A null or empty array yields null rather than a drawable, so callers must check the
        // result.
        if (colors == null || colors.length < 1) {
            return null;
        }

        // A single resource id falls back to a solid shape with the same corner radius.
        if (colors.length == 1) {
            return solidDrawable(context, colors[0], dimenRes);
        }

        // Only the first two resource ids are resolved, so entries after the second never reach
        // the drawable. Example: {a, b, c} gives a two-stop gradient from a to b.
        int beginColor = ContextCompat.getColor(context, colors[0]);
        int endColor = ContextCompat.getColor(context, colors[1]);
        GradientBuilder builder = new GradientBuilder();
        builder.setCornerRadius(context.getResources().getDimensionPixelOffset(dimenRes))
                .setColors(orientation, new int[]{beginColor, endColor});
        return builder.build();
    }

    /**
     * 创建左右渐变色的Drawable
     *
     * @param context  需要使用的context
     * @param colors   颜色集合
     * @param dimenRes 圆角
     * @return rounded color Drawable
     */
    public static Drawable horizontalGradient(@NonNull Context context, @ColorRes int[] colors, @DimenRes int dimenRes) {
        return gradientDrawable(context, colors, dimenRes, GradientDrawable.Orientation.LEFT_RIGHT);
    }

    /**
     * 创建上下渐变色的Drawable
     *
     * @param context  需要使用的context
     * @param colors   颜色集合，为Res资源
     * @param dimenRes 圆角
     * @return rounded color Drawable
     */
    public static Drawable verticalGradient(@NonNull Context context, @ColorRes int[] colors, @DimenRes int dimenRes) {
        return gradientDrawable(context, colors, dimenRes, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    /**
     * 创建渐变色Drawable
     *
     * @param context     需要使用的context
     * @param colors      颜色值，最少一个值。如果是一个值，则返回solid色彩的Drawable
     * @param cornerRadii 圆角
     * @return rounded color Drawable
     */
    public static Drawable colorGradientDrawable(@NonNull Context context, @ColorInt int[] colors, @DimenRes int cornerRadii, GradientDrawable.Orientation orientation) {
        // Returns null for a null or empty array, as gradientDrawable does.
        if (colors == null || colors.length < 1) {
            return null;
        }

        if (colors.length == 1) {
            // colors 中为颜色值而非资源 id，直接作为纯色使用
            GradientBuilder solidBuilder = new GradientBuilder();
            solidBuilder.setCornerRadius(context.getResources().getDimensionPixelOffset(cornerRadii))
                    .setSolidColor(colors[0]);
            return solidBuilder.build();
        }

        // Unlike gradientDrawable, every entry is passed on, so three or more colours give a
        // multi-stop gradient. The builder stores this array itself rather than a copy.
        GradientBuilder builder = new GradientBuilder();
        builder.setCornerRadius(context.getResources().getDimensionPixelOffset(cornerRadii))
                .setColors(orientation, colors);
        return builder.build();
    }

    /**
     * 返回着色的Drawable
     *
     * @param context     context
     * @param drawableRes drawable资源
     * @param tintColor   着色
     * @return tinted drawable
     */
    public static Drawable tintedDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int tintColor) {
        // The resource is loaded and then passed through tint(), so the returned object can be a
        // wrapper rather than the loaded drawable.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        return tint(drawable, tintColor);
    }

    /**
     * 为给定的Drawable着色
     *
     * @param drawable  源
     * @param tintColor 着色
     * @return tinted Drawable
     */
    public static Drawable tint(@NonNull Drawable drawable, @ColorInt int tintColor) {
        // mutate() gives the drawable its own state, so the tint set below does not carry over to
        // other drawables from the same resource. Callers must use the returned object, which can
        // differ from the argument.
        Drawable temp = DrawableCompat.wrap(drawable).mutate();
        temp.setBounds(0, 0, temp.getIntrinsicWidth(), temp.getIntrinsicHeight());
        // A single-colour ColorStateList applies the same tint in every state.
        DrawableCompat.setTintList(temp, ColorStateList.valueOf(tintColor));
        return temp;
    }

    public static StateListBuilder stateListBuilder() {
        return new StateListBuilder();
    }

    /**
     * Wraps one StateListDrawable that every add call writes to and build() returns.
     * StateListDrawable shows the first entry whose states match, so entries for specific states
     * must be added before a catch-all.
     */
    public static class StateListBuilder {
        StateListDrawable stateListDrawable = new StateListDrawable();

        /**
         * An empty state array matches any state, so this entry, like those from addDrawableRes
         * and addDrawable, acts as a default and shadows everything added after it.
         */
        public StateListBuilder addColor(@ColorInt @NonNull int color) {
            return addColorForStates(new int[]{}, color);
        }

        public StateListBuilder addDrawableRes(Context context, @DrawableRes @NonNull int drawableRes) {
            return addDrawableResForStates(context, new int[]{}, drawableRes);
        }

        public StateListBuilder addDrawable(@NonNull Drawable drawable) {
            return addDrawableForStates(new int[]{}, drawable);
        }

        public StateListBuilder addDrawableResForStates(Context context, @NonNull int[] states, @DrawableRes @NonNull int drawableRes) {
            stateListDrawable.addState(states, context.getResources().getDrawable(drawableRes));
            return this;
        }

        public StateListBuilder addColorForStates(@NonNull int[] states, @ColorInt int color) {
            return addDrawableForStates(states, new ColorDrawable(color));
        }

        public StateListBuilder addDrawableForStates(@NonNull int[] states, @NonNull Drawable drawable) {
            // Appends to the end of the list, and later entries are checked only when no earlier
            // one matches.
            stateListDrawable.addState(states, drawable);
            return this;
        }

        /**
         * Returns the same instance on every call, so adding after build() still changes a
         * drawable already handed out.
         */
        public StateListDrawable build() {
            return stateListDrawable;
        }
    }

    /**
     * Holds the pending settings of a GradientBuilder: -1 width or height means not set, null
     * cornerRadii means square corners, and a zero strokeWidth means no stroke.
     */
    private static class GradientConfig {
        int width = -1;
        int height = -1;
        /**
         * Stored as top-left, top-right, bottom-left, bottom-right, which build() reads by index.
         */
        float[] cornerRadii = null;
        int shape = GradientDrawable.RECTANGLE;
        @ColorInt
        int solidColor;
        @ColorInt
        int[] colors;
        /**
         * Read by build() only when colors is non-empty.
         */
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.BL_TR;
        @ColorInt
        int strokeColor;
        int strokeWidth;
    }

    public static class GradientBuilder {
        /**
         * Shared by all setters. build() reads it and also writes the resolved width and height
         * back into it.
         */
        final GradientConfig config = new GradientConfig();

        public Drawable build() {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(config.shape);
            // Expands the four stored radii into GradientDrawable's eight-value order: top-left,
            // top-right, bottom-right, bottom-left, each with an x and a y radius. Example:
            // setCornerRadii(1, 2, 3, 4) stores {1, 2, 4, 3} and yields {1, 1, 2, 2, 3, 3, 4, 4}.
            if (null != config.cornerRadii) {
                float topLeft = config.cornerRadii[0];
                float topRight = config.cornerRadii[1];

                float bottomLeft = config.cornerRadii[2];
                float bottomRight = config.cornerRadii[3];
                shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
            } else {
                shape.setCornerRadius(0f);
            }
            // A non-empty colors array takes precedence over solidColor, whatever order the
            // setters were called in.
            if (null != config.colors && config.colors.length > 0) {
                shape.setOrientation(config.orientation);
                shape.setColors(config.colors);
            } else {
                shape.setColor(config.solidColor);
            }
            // With a zero or negative width the shape gets no stroke, so strokeColor alone has no
            // effect.
            if (config.strokeWidth > 0) {
                shape.setStroke(config.strokeWidth, config.strokeColor);
            }


            // A new GradientDrawable has empty bounds, so an unset width or height resolves to 0.
            // That value stays in config for later build() calls on the same builder.
            config.width = config.width < 0 ? shape.getBounds().width() : config.width;
            config.height = config.height < 0 ? shape.getBounds().height() : config.height;
            shape.setSize(config.width, config.height);
            return shape;
        }

        public GradientBuilder setColors(@NonNull GradientDrawable.Orientation orientation,
                                         @ColorInt @NonNull int[] colors) {
            config.orientation = orientation;
            config.colors = colors;
            return this;
        }

        public GradientBuilder setHeight(int height) {
            // Negative values are ignored and the previous value stays.
            if (height >= 0) {
                config.height = height;
            }
            return this;
        }

        public GradientBuilder setCornerRadius(float radius) {
            return setCornerRadii(radius, radius, radius, radius);
        }

        public GradientBuilder setCornerRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
            // Reorders the arguments into the config layout, swapping the two bottom corners: (lt,
            // rt, rb, lb) is stored as {lt, rt, lb, rb}.
            config.cornerRadii = new float[]{leftTop, rightTop, leftBottom, rightBottom};
            return this;
        }

        public GradientBuilder setShape(@ShapeType int shape) {
            // The range check relies on the shape constants running without gaps from RECTANGLE to
            // RING. Any other value is ignored and the previous shape kept.
            if (shape >= ShapeType.RECTANGLE && shape <= ShapeType.RING) {
                config.shape = shape;
            }
            return this;
        }

        public GradientBuilder setSolidColor(@ColorInt int solidColor) {
            config.solidColor = solidColor;
            return this;
        }

        public GradientBuilder setStrokeColor(@ColorInt int strokeColor) {
            config.strokeColor = strokeColor;
            return this;
        }

        public GradientBuilder setStrokeWidth(int strokeWidth) {
            config.strokeWidth = strokeWidth;
            return this;
        }

        public GradientBuilder setWidth(int width) {
            // Negative values are ignored and the previous value stays.
            if (width >= 0) {
                config.width = width;
            }
            return this;
        }

    }

}
