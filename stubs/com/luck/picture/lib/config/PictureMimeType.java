package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType. */
public class PictureMimeType {
    /** Everything. */
    public static int ofAll() {
        return 0;
    }

    /** Pictures. */
    public static int ofImage() {
        return 1;
    }

    /** Videos. */
    public static int ofVideo() {
        return 2;
    }

    /** Whether the MIME type is a picture's. */
    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** Whether the path is a content Uri. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
