/*
 * Starts the photo picker in two steps. pickFromActivity writes the selection mode, limit and
 * title into static config fields and returns a Request. Request.forResult then stores the
 * callback in PhotoSelection and launches PhotosActivity. Because the config is static, a later
 * pickFromActivity call overwrites what an earlier one set.
 */
package com.melritec.tj.pray.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.melritec.tj.pray.widget.album.custom.PhotosActivity;
import com.melritec.tj.pray.widget.album.entity.PhotoSelection;
import com.melritec.tj.pray.widget.callback.PhotoResultCallback;
import com.melritec.tj.pray.widget.photo.config.PhotoConfig;
import com.melritec.tj.pray.widget.picker.config.PickerConfig;

import java.util.Locale;

/** Opens the photo picker (PhotosActivity) for a caller. */
public class PhotoUtils {

    public static class Request {
        private final Activity activity;

        Request(Activity activity) {
            this.activity = activity;
        }

        /** Opens the picker; the chosen pictures reach the callback. */
        public void forResult(PhotoResultCallback callback) {
            // Clearing first drops any selection left from an earlier opening before the new
            // callback is stored.
            PhotoSelection.clear();
            PhotoSelection.callback = callback;
            activity.startActivity(new Intent(activity, PhotosActivity.class));
        }
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** A video's length as m:ss. */
    public static String formatMillis(long millis) {
        long seconds = millis / 1000;
        // Example: 125000 ms is 125 s, giving 2:05; minutes are not wrapped into hours, so an hour
        // gives 60:00.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static Request pickFromActivity(Activity activity, boolean single, int maxCount, String title) {
        PickerConfig.selectionMode = single ? 1 : 2;
        PhotoConfig.maxSelectNum = maxCount;
        PickerConfig.title = title;
        return new Request(activity);
    }
}
