/*
 * Keeps one application instance in a static field so that code without a Context can reach
 * resources, strings, colors, dimensions, drawables and cached image files. setApplication must
 * run before any other method. Every getter goes through getApplication and would throw a
 * NullPointerException while the field is still null.
 */
package com.vellalio.base.MVVM.application;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.File;

public class AppContext {
    private static BaseApplication application;

    public static void setApplication(BaseApplication app) {
        application = app;
    }

    public static int getColor(@ColorRes int colorResId) {
        return getResources().getColor(colorResId);
    }

    public static int getDimenPixelSize(@DimenRes int dimenResId) {
        return getResources().getDimensionPixelSize(dimenResId);
    }

    public static Drawable getDrawable(@DrawableRes int drawableResId) {
        return getResources().getDrawable(drawableResId);
    }

    /**
     * Resolves filePath relative to the app's external cache directory and returns null for an
     * empty path or a missing file. An inSampleSize of 1 decodes the image at full resolution.
     */
    public static Drawable loadCachedBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(getApplication().getExternalCacheDir(), filePath);
        if (!file.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new BitmapDrawable(getResources(), bitmap);
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static Resources getResources() {
        return getApplication().getResources();
    }

    public static String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }
}
