package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's MIME helpers under their shortened names. */
public class b {
    /** Everything. */
    public static int r() {
        return 0;
    }

    /** Pictures. */
    public static int v() {
        return 1;
    }

    /** Videos. */
    public static int A() {
        return 2;
    }

    /** Whether the MIME type is a picture's. */
    public static boolean i(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** Whether the path is a content Uri. */
    public static boolean e(String path) {
        return path != null && path.startsWith("content://");
    }
}
