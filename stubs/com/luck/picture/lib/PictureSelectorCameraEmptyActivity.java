package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureSelectionConfig;

/** Stand-in for PictureSelector's camera page: there is no camera here, so every capture is cancelled. */
public class PictureSelectorCameraEmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onCancel();
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
