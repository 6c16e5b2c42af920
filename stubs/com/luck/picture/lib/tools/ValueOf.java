package com.luck.picture.lib.tools;

/** Stand-in for PictureSelector's ValueOf: a tag's value as a number, 0 when it is none. */
public class ValueOf {
    public static int toInt(Object value) {
        return (int) toLong(value);
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
