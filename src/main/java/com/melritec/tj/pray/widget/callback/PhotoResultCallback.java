package com.melritec.tj.pray.widget.callback;

import com.melritec.tj.pray.widget.album.entity.PhotoData;

import java.util.ArrayList;

/** Hears the photo picker's result: the chosen pictures, or a cancel. */
public interface PhotoResultCallback {
    void onPhotosResult(ArrayList<PhotoData> mediaList, boolean origin);

    void onCancel();
}
