package com.jalritra.library.util;

import java.util.Locale;

public class DeviceUtils {

    /** The device language tag, such as zh-CN. */
    public static String getLanguage() {
        return Locale.getDefault().toLanguageTag();
    }
}
