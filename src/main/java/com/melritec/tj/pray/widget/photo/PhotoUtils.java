package com.melritec.tj.pray.widget.photo;

import android.app.Activity;
import android.content.Intent;

import com.melritec.tj.pray.widget.album.entity.PhotoSelection;
import com.melritec.tj.pray.widget.callback.PhotoResultCallback;
import com.melritec.tj.pray.widget.photo.config.PhotoConfig;
import com.melritec.tj.pray.widget.picker.config.PickerConfig;

/** Opens the photo picker (PhotosActivity) for a caller. */
public class PhotoUtils {

    public static class Request {
        private final Activity activity;

        Request(Activity activity) {
            this.activity = activity;
        }

        /** Opens the picker; the chosen pictures reach the callback. */
        public void forResult(PhotoResultCallback callback) {
            PhotoSelection.clear();
            PhotoSelection.callback = callback;
            activity.startActivity(new Intent().setClassName(activity, "com.melritec.tj.pray.widget.album.custom.PhotosActivity"));
        }
    }

    public static Request pickFromActivity(Activity activity, boolean single, int maxCount, String title) {
        PickerConfig.selectionMode = single ? 1 : 2;
        PhotoConfig.maxSelectNum = maxCount;
        PickerConfig.title = title;
        return new Request(activity);
    }
}
