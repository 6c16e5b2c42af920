package com.jalritra.library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FloatUtil {

    /** value divided by divisor, such as milliseconds by 1000 for seconds. */
    public static float format(long value, int divisor) {
        return (float) value / divisor;
    }

    /** value rounded half up to the given number of decimals, as text. */
    public static String format(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double parseNumber(String text) {
        return Double.parseDouble(text.trim());
    }

    public static int compare(float a, float b) {
        return Float.compare(a, b);
    }
}
