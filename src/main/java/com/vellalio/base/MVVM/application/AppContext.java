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

/**
 * Static holder for the application. setApplication must run before any getter here, because every
 * resource helper goes through the stored application and fails with a NullPointerException while
 * it is null.
 */
public class AppContext {
    private static BaseApplication application;

    public static void setApplication(BaseApplication app) {
        application = app;
    }

    public static int getColor2(@ColorRes int colorResId) {
        return getResources2().getColor(colorResId);
    }

    public static int getDimenPixelSize(@DimenRes int dimenResId) {
        return getResources2().getDimensionPixelSize(dimenResId);
    }

    public static Drawable getDrawable2(@DrawableRes int drawableResId) {
        return getResources2().getDrawable(drawableResId);
    }

    public static Drawable loadCachedBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        // filePath is resolved relative to the app's external cache directory, so callers pass a
        // relative name such as "img/a.png".
        File file = new File(getApplication().getExternalCacheDir(), filePath);
        if (!file.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the bitmap at full resolution with no downscaling.
        int sampleSize = 1;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new BitmapDrawable(getResources2(), bitmap);
    }

    public static BaseApplication getApplication() {
        return application;
    }

    public static Resources getResources2() {
        return getApplication().getResources();
    }

    public static String getString2(@StringRes int resId) {
        return getResources2().getString(resId);
    }
}
