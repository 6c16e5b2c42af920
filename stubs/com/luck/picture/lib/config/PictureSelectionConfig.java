package com.luck.picture.lib.config;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Stand-in for PictureSelector's selection settings: chooseMode (what to list), pageSize, and the
 * camera's cameraMimeType and buttonFeatures, with b_3 and q1 under the shortened names the app
 * calls; listener hears what the camera captured.
 */
public class PictureSelectionConfig {
    private static PictureSelectionConfig current = new PictureSelectionConfig();
    public static OnResultCallbackListener<LocalMedia> listener;
    public int chooseMode = PictureMimeType.ofAll();
    public int pageSize = 60;
    public int cameraMimeType;
    public boolean b_3;
    public int buttonFeatures;
    public String q1;

    /** A fresh settings object, which becomes the current one. */
    public static PictureSelectionConfig getCleanInstance() {
        current = new PictureSelectionConfig();
        return current;
    }

    /** The current settings. */
    public static PictureSelectionConfig getInstance() {
        return current;
    }
}
