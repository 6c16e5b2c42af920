package com.luck.picture.lib.b1;

/** Stand-in for PictureSelector's number helpers: a tag's value as a number, 0 when it is none. */
public class o {
    public static int h(Object value) {
        return (int) j(value);
    }

    public static long j(Object value) {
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
