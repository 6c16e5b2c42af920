package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.w0.j;

/**
 * Stand-in for PictureSelector's selection settings under their shortened names: a (what to
 * list), d1 (page size), and the camera's c1, b_3, k, q1; x1 hears what the camera captured.
 */
public class PictureSelectionConfig {
    private static PictureSelectionConfig current = new PictureSelectionConfig();
    public static j<LocalMedia> x1;
    public int a = b.r();
    public int d1 = 60;
    public int c1;
    public boolean b_3;
    public int k;
    public String q1;

    /** A fresh settings object, which becomes the current one. */
    public static PictureSelectionConfig k() {
        current = new PictureSelectionConfig();
        return current;
    }

    /** The current settings. */
    public static PictureSelectionConfig n() {
        return current;
    }
}
