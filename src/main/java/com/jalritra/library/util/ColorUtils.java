package com.jalritra.library.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ColorUtils {

    /**
     * 以第一个颜色值为准
     *
     */
    public static final int MODE_FIRST = 0;

    /**
     * 以第二个颜色值为准
     *
     */
    public static final int MODE_SECOND = 1;

    /**
     * 以第三个颜色值为准
     *
     */
    public static final int MODE_THIRD = 2;


    @Retention(RetentionPolicy.SOURCE)
    public @interface ColorMarker {
    }

    private ColorUtils() {
    }


    /**
     * HSL 是一种将RGB色彩模型中的点在圆柱坐标系中的表示法
     * HSL代表色相（hue）、饱和度（saturation）、亮度（lightness）
     *
     * @param hsl HSL representation of a color
     * @return True if the lightness component in the HSL representation is smaller
     * than 0.5; false otherwise.
     */
    public static boolean isDarkHsl(float[] hsl) {
        return hsl[2] < 0.5f;
    }

    /**
     * 当hsl 亮度 小于 0.5 为深色
     * @param color
     * @return
     */
    public static boolean isDarkColor(@ColorInt int color) {
        float[] hsl=new float[3];
        // lightness is the mean of the largest and smallest RGB channel
        float r = Color.red(color) / 255f;
        float g = Color.green(color) / 255f;
        float b = Color.blue(color) / 255f;
        // For example, pure red gives (1 + 0) / 2 = 0.5, which is not dark. Gray 0x7F gives about
        // 0.498, which is dark.
        hsl[2] = (Math.max(r, Math.max(g, b)) + Math.min(r, Math.min(g, b))) / 2f;
        return isDarkHsl(hsl);
    }

    /**
     * 解析颜色
     */

    public static @ColorInt
    int parseColorOr(String color, @ColorInt int defaultValue) {
        // A missing '#' is added to hex, so "ff0000" parses as red; a name such as "red" is parsed
        // as it is. Unknown names or bad hex return defaultValue.
        if (!TextUtils.isEmpty(color)) {
            if (!color.startsWith("#") && color.matches("[0-9a-fA-F]+")) {
                color = "#" + color;
            }
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }

    public static @ColorInt
    Integer parseColorOrNull(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 减低透明度
     *
     * @param color     颜色值
     * @param alphaFraction 透明度 0-1 1为原颜色
     * @return
     */
    public static @ColorInt
    int withAlphaFraction(@ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alphaFraction) {
        // Out-of-range input is clamped first. For example, 0.5 gives alpha 127 (0x7F). The byte
        // cast still keeps the right low 8 bits for the shift.
        float value = MathUtils.clamp(alphaFraction,0.0f,1.0f);
        return withAlphaValue(color, (byte) (value * 255.0f));
    }

    /**
     *
     * @param color 颜色值
     * @param alpha 透明度[0,255] 255为原有颜色
     * @return
     */
    public static @ColorInt
    int withAlphaValue(@ColorInt int color, @IntRange(from = 0x0, to = 0xFF) int alpha) {
        // Replaces only the alpha byte and keeps RGB. For example, 0x80 gives 0x80xxxxxx.
        return alpha << 24 | (color & 0x00ffffff);
    }

}
