package com.jalritra.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The app's external cache folder, or its internal one when there is no external storage. */
    public static File getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir = dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
