package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for uCrop (the real one needs native libraries): it opens the stand-in UCropActivity,
 * which crops the picture in-process to the asked aspect ratio and answers with the output Uri.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT, source).putExtra(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtra(EXTRA_ASPECT_X, options.aspectX).putExtra(EXTRA_ASPECT_Y, options.aspectY);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static class Options {
        float aspectX;
        float aspectY;

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        /** Gestures of the crop page's tabs; the in-process crop has no gestures. */
        public void setAllowedGestures(int scaleTab, int rotateTab, int aspectRatioTab) {
        }
    }
}
