/*
 * Copies a media byte stream into a new file, either in the app's external cache directory or in
 * the public Pictures or Movies collection, and reports progress through a SaveCallback. Both
 * public save methods name the file with createOutputFile and stream it with copyWithProgress.
 * They return a map holding the absolute path under KEY_LOCAL_PATH and a URI string under
 * KEY_LOCAL_URI, or null on failure. For the public collection, Android Q and later write through
 * a new MediaStore row and its file descriptor. Older releases write the file directly, then
 * insert or update the MediaStore row that matches its path. Callbacks arrive as onFileCreated,
 * then onProgress after each chunk, then onComplete once the bytes are copied, and a caught
 * failure goes to onError, even one that comes after onComplete.
 */
package com.vellalio.thirdplatform.ali.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.vellalio.base.MVVM.application.AppContext;
import com.vellalio.base.util.NotchUtils;
import com.vellalio.base.util.StringUtils;
import com.jalritra.library.util.AppUtils;
import com.vellalio.thirdplatform.ali.shareextend.ShareFileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class MediaSaver {
    /**
     * The class holds only static helpers, so the private constructor keeps it from being
     * instantiated.
     */
    private MediaSaver() {
    }

    /**
     * Keys of the map that both save methods return.
     */
    public static final String KEY_LOCAL_PATH = "file_local_path";
    public static final String KEY_LOCAL_URI = "file_local_uri";
    /**
     * Codes handed to SaveCallback: RESULT_OK goes with onComplete and RESULT_ERROR with onError.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;


    // 从raw资源拷贝数据到指定路径
    private static void copyRawResource(Context context, int rawId, String path) {
        try {
            InputStream inputStream = context.getResources().openRawResource(rawId);
            FileOutputStream outputStream = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name is appName_[prefix_]millis plus suffix, e.g. prefix "share" gives
     * App_share_<millis>.jpg. Two calls in the same millisecond with the same prefix yield the
     * same name. A null mediaType leaves no suffix.
     */
    private static File createOutputFile(MediaType mediaType, String dirType, String prefix) throws IOException {
        String suffixTime = String.valueOf(System.currentTimeMillis());
        String mediaTypeSuffix = "";
        if (mediaType == MediaType.IMAGE) {
            mediaTypeSuffix = ".jpg";
        } else if (mediaType == MediaType.GIF) {
            mediaTypeSuffix = ".gif";
        } else if (mediaType == MediaType.VIDEO) {
            mediaTypeSuffix = ".mp4";
        }

        if (!StringUtils.isEmpty(prefix)) {
            prefix += "_";
        } else {
            prefix = "";
        }
        String fileName = AppUtils.getAppName(AppContext.getApplication())
                + "_"
                + prefix
                + suffixTime
                + mediaTypeSuffix;
        File fileDir;
        // A non-empty dirType names a public directory such as Environment.DIRECTORY_PICTURES,
        // while null or empty keeps the file in the app's external cache directory, which is what
        // saveStreamToFile passes.
        if (!TextUtils.isEmpty(dirType)) {
            fileDir = Environment.getExternalStoragePublicDirectory(dirType);
        } else {
            fileDir = AppContext.getApplication().getExternalCacheDir();
        }
        // mkdir creates only the last path level, so a missing parent also ends in the
        // IOException. No file is created here, because callers open or register it later.
        if (!fileDir.exists()) {
            if (!fileDir.mkdir()) {
                Log.e("TAG", "Throwing Errors....");
                throw new IOException();
            }
        }
        return new File(fileDir, fileName);
    }

    /**
     * Inserts a new image or video row into the external collection and returns its content URI,
     * or null when the resolver gives none. isImg picks the image columns, with image/gif for a
     * .gif name and image/jpeg otherwise.
     */
    private static Uri insertMediaStore(Context context, boolean isImg, File outFile) {
        Uri imgUri;
        ContentValues values = new ContentValues();
        // From Android Q on MediaStore places the row itself and refuses a _data path and a
        // wildcard type, so only the display name and the file's own type are given.
        if (isImg) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, outFile.getName());
            values.put(MediaStore.Images.Media.SIZE, outFile.length());
            // DATE_ADDED and DATE_MODIFIED take seconds and DATE_TAKEN takes milliseconds, so a
            // clock of 5000 ms stores 5, 5 and 5000.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, outFile.getName().endsWith(".gif") ? "image/gif" : "image/jpeg");
            imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, outFile.getName());
            values.put(MediaStore.Video.Media.SIZE, outFile.length());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            imgUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        Uri uri;
        // Both branches run the same insert, so the storage state does not change the outcome.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            uri = context.getContentResolver().insert(imgUri, values);
        } else {
            uri = context.getContentResolver().insert(imgUri, values);
        }

        return uri;
    }

    /**
     * True only for a non-empty path that does not contain AppUtils.getCachePath() as a
     * substring; an empty or null path gives false.
     */
    public static boolean isNotCachePath(String localPath) {
        if (TextUtils.isEmpty(localPath)) {
            return false;
        }
        return !localPath.contains(AppUtils.getCachePath());
    }

    // 从文件流存储
    public static Map<String, String> saveStreamToFile(Context context, MediaType mediaType, long totalLength,
                                                       BufferedInputStream is, String prefix, SaveCallback callback) {
        // Writes into the app cache directory. Any exception reaches onError and yields null. The
        // input stream is left open for the caller.
        if (is == null) {
            // A null stream returns null without any callback.
            return null;
        }

        try {

            // A null dirType sends the file to the external cache directory. onFileCreated gets
            // its path before any byte is written.
            File outFile = createOutputFile(mediaType, null, prefix);

            if (callback != null) {
                callback.onFileCreated(outFile.getAbsolutePath());
            }

            Uri fileUri;
            // The output stream is opened before getFileUri is called and is closed when this
            // block ends, after copyWithProgress has already called onComplete.
            try (OutputStream out = new FileOutputStream(outFile)) {
                fileUri = getFileUri(context, outFile);
                copyWithProgress(is, out, callback, totalLength, fileUri.toString(), outFile.getAbsolutePath());
            }

            Map<String, String> resultMap = new HashMap<>();
            resultMap.put(KEY_LOCAL_PATH, outFile.getAbsolutePath());
            resultMap.put(KEY_LOCAL_URI, fileUri.toString());
            return resultMap;
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(RESULT_ERROR, e.getMessage());
            }
        }

        return null;
    }

    // 从文件流存储到公共相册
    public static Map<String, String> saveToMediaStore(Context context, MediaType mediaType, long totalLength,
                                                       BufferedInputStream is, String prefix, SaveCallback callback) {
        // A null stream returns null without any callback.
        if (is == null) {
            return null;
        }

        // Q and later put video in Movies and everything else in Pictures. Earlier releases do the
        // same, except that video goes to a fixed folder name when NotchUtils.isVivo() is true.
        String dirType = "";
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.Q) {
            if (mediaType == MediaType.VIDEO) {
                dirType = Environment.DIRECTORY_MOVIES;
            } else {
                dirType = Environment.DIRECTORY_PICTURES;
            }
        } else {
            if (mediaType == MediaType.VIDEO) {
                if (NotchUtils.isVivo()) {
                    dirType = "\u76f8\u673a";
                } else {
                    dirType = Environment.DIRECTORY_MOVIES;
                }
            } else {
                dirType = Environment.DIRECTORY_PICTURES;
            }
        }

        Map<String, String> resultMap = null;
        try {

            File outFile;
            // Q and later write the bytes through a new MediaStore row, so outFile itself is never
            // written there; it only supplies the display name and the path that is reported.
            if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.Q) {

                outFile = createOutputFile(mediaType, dirType, prefix);

                if (callback != null) {
                    callback.onFileCreated(outFile.getAbsolutePath());
                }

                // VIDEO goes to the video collection, while IMAGE and GIF both go to images.
                Uri scanUri = insertMediaStore(context, mediaType != MediaType.VIDEO, outFile);
                // A rejected insert becomes an IOException, so onError hears of it and the method
                // returns null.
                if (scanUri == null) {
                    throw new IOException("insert error");
                }

                //uri 转 file
                ParcelFileDescriptor pfd;
                try {
                    pfd = context.getContentResolver().openFileDescriptor(scanUri, "w");
                } catch (Exception e) {
                    throw e;
                }

                // Mode "w" opens the row's backing file for writing. The descriptor and its stream
                // close together when this block ends.
                try (ParcelFileDescriptor descriptor = pfd; OutputStream out = new FileOutputStream(descriptor.getFileDescriptor())) {
                    copyWithProgress(is, out, callback, totalLength, scanUri.toString(), outFile.getAbsolutePath());
                }

                resultMap = new HashMap<>();
                resultMap.put(KEY_LOCAL_PATH, outFile.getAbsolutePath());
                resultMap.put(KEY_LOCAL_URI, scanUri.toString());
            } else {
                outFile = createOutputFile(mediaType, dirType, prefix);

                if (callback != null) {
                    callback.onFileCreated(outFile.getAbsolutePath());
                }

                // Before Q this is the absolute path parsed as a Uri with no scheme; it reaches
                // the callbacks and the result map only as a string.
                Uri scanUri = getFileUri(context, outFile);
                String filename = outFile.getName();
                if (!outFile.getParentFile().exists()) {
                    outFile.getParentFile().mkdirs();
                }

                try (FileOutputStream ou = new FileOutputStream(outFile)) {
                    copyWithProgress(is, ou, callback, totalLength, scanUri.toString(), outFile.getAbsolutePath());
                }

                if (mediaType != MediaType.VIDEO) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Bounds-only decoding reads the image header without allocating pixels. A
                    // file BitmapFactory cannot read leaves width and height at -1.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(outFile.getAbsolutePath(), options);
                    int width = options.outWidth;
                    int height = options.outHeight;

                    ContentValues values = new ContentValues(7);
                    values.put(MediaStore.Images.Media.TITLE, filename);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                    values.put(MediaStore.Images.Media.DATA, outFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.WIDTH, width);
                    values.put(MediaStore.Images.Media.HEIGHT, height);

                    final ContentResolver resolver = context.getContentResolver();
                    Cursor imageCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            null,
                            MediaStore.Images.Media.DATA + "=?",
                            new String[]{outFile.getAbsolutePath()},
                            null
                    );
                    // The row is looked up by its _data path. An existing row is updated with the
                    // new values, otherwise a row is inserted, so saving to the same path twice
                    // keeps one row.
                    if (imageCursor.moveToFirst()) {
                        long ringtoneID = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri updateUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + ringtoneID);
                        resolver.update(updateUri, values, null, null);
                    } else {
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    imageCursor.close();
                } else {
                    ContentValues values = new ContentValues(7);
                    values.put(MediaStore.Video.Media.TITLE, filename);
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, filename);
                    values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Video.Media.DATA, outFile.getAbsolutePath());

                    final ContentResolver resolver = context.getContentResolver();
                    Cursor imageCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            null,
                            MediaStore.Video.Media.DATA + "=?",
                            new String[]{outFile.getAbsolutePath()},
                            null
                    );
                    // This is the same update-or-insert by path as for images, without width and
                    // height.
                    if (imageCursor.moveToFirst()) {
                        long ringtoneID = imageCursor.getLong(imageCursor.getColumnIndex(MediaStore.Video.Media._ID));
                        Uri updateUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + ringtoneID);
                        resolver.update(updateUri, values, null, null);
                    } else {
                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    imageCursor.close();
                }

                resultMap = new HashMap<>();
                resultMap.put(KEY_LOCAL_PATH, outFile.getAbsolutePath());
                resultMap.put(KEY_LOCAL_URI, scanUri.toString());
            }
            // The caller's stream is closed only on this success path. After an exception here it
            // stays open, and saveStreamToFile never closes it.
            is.close();

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(outFile));
            context.sendBroadcast(intent);

        } catch (FileNotFoundException e) {
            // FileNotFoundException and, below, any other IOException reach onError.
            e.printStackTrace();
            String message = e.getMessage();
            if (callback != null) {
                callback.onError(RESULT_ERROR, message);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(RESULT_ERROR, e.getMessage());
            }
        }

        // resultMap stays null after a caught IOException. Only FileNotFoundException and
        // IOException are caught, so other runtime exceptions reach the caller.
        return resultMap;
    }


    /**
     * On Q and later the URI comes from ShareFileUtils.getFileUri. Before Q it is the absolute
     * path parsed as a Uri with no scheme.
     */
    private static Uri getFileUri(Context context, File file) {
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.Q) {
            return ShareFileUtils.getFileUri(context, file);
        }
        return Uri.parse(file.getAbsolutePath());
    }

    /**
     * Copies is to out in 2 MiB chunks (2097152 = 2 × 1024 × 1024) and reports percent done after
     * each chunk. It neither flushes nor closes either stream; that is left to the caller's try
     * blocks.
     */
    private static void copyWithProgress(InputStream is, OutputStream out, SaveCallback callback
            , long totalLength, String scanUri, String absolutePath) throws IOException {

        byte[] bytes = new byte[2097152];
        long sendLen = 0;
        int len;
        while ((len = is.read(bytes)) != -1) {
            sendLen += len;
            out.write(bytes, 0, len);
            // totalLength must be positive. For example, 1 MiB written of 4 MiB gives 1048576 ×
            // 100 / 4194304 = 25. Multiplying before dividing keeps whole percents instead of
            // truncating to 0.
            int progress = (int) (sendLen * 100 / totalLength);
            if (callback != null) {
                callback.onProgress(progress);
            }
        }

        // onComplete fires as soon as the input ends. That is before the caller closes out and, on
        // the pre-Q saveToMediaStore branch, before its MediaStore row is updated or inserted.
        if (callback != null) {
            callback.onComplete(RESULT_OK, scanUri, absolutePath);
        }
    }
}
