package com.vellalio.base.util;

import android.util.Base64;

public class KeyEncoder {

    /** Makes a text safe to stand in a storage key. */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
    }
}
