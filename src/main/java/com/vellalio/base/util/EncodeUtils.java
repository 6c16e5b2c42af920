/*
 * Base64-encodes bytes as a single line; NO_WRAP adds no line breaks.
 */
package com.vellalio.base.util;

import android.util.Base64;

public class EncodeUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
