/*
 * Saves a media stream to device storage and reports progress to a ProgressListener. saveStream
 * writes into the app's external cache directory. saveToMediaStore targets a shared directory:
 * from Android Q on it inserts a MediaStore row first and writes through that row's file
 * descriptor, and before Q it writes the file directly, then updates or inserts the MediaStore row
 * matching its path. Both save methods name the file with createFile, copy bytes with copyStream
 * and return the path and uri under KEY_LOCAL_PATH and KEY_LOCAL_URI, or null on failure.
 */
package com.jalritra.library.media;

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
import com.vellalio.base.util.LogUtils;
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
     * The type for a image.
     */
    public static final int TYPE_IMAGE = 0;

    /**
     * The type for a Gif.
     */
    public static final int TYPE_GIF = 1;

    /**
     * Map keys for the absolute file path and the uri string that both save methods return.
     */
    public static final String KEY_LOCAL_PATH = "file_local_path";
    public static final String KEY_LOCAL_URI = "file_local_uri";

    private MediaSaver() {

    }


    public interface FileCallback{
        void onFileReady(File file);

        void onFinished();
    }
    /**
     * Copies the raw resource id into the file at path in 1 KB chunks; any exception is printed
     * and swallowed, so the caller gets no signal and a partly written file may remain.
     */
    private static void saveRawResource(Context context,int id,String path){
        try {
            InputStream ins = context.getResources().openRawResource(id);//通过raw得到数据资源

            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);//获得FileOutputStream
            //将资源内容写入到新的地方
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = ins.read(buffer))!= -1){
                fos.write(buffer, 0, len);
            }
            fos.flush();
            ins.close();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a File object without creating the file, named appName_[watermarkId_]millis plus an
     * extension; e.g. type TYPE_GIF, watermarkId "w1" and currentTimeMillis 1000 give
     * appName_w1_1000.gif. A type other than 0, 1 or 2 gets no extension, and a blank watermarkId
     * drops the tag and its underscore.
     */
    private static File createFile(int type, String directory, String watermarkId) throws IOException {

        // Only the millisecond time keeps names apart, so two calls in the same millisecond with
        // the same type and watermark produce the same name.
        String time = String.valueOf(System.currentTimeMillis());
        String fileName = "";
        switch (type) {
            case TYPE_IMAGE:
                fileName = ".jpg";
                break;
            case TYPE_GIF:
                fileName = ".gif";
                break;
            // video
            case 2:
                fileName = ".mp4";
                break;
        }
        String watermarkTag = "";
        if (!StringUtils.isBlank(watermarkId)) {
            watermarkTag = watermarkId + "_";
        }
        String appName = AppUtils.getAppName(AppContext.getApplication());
        fileName = appName + "_" + watermarkTag + time + fileName;
        File storageDir;
        // A non-empty directory selects the shared public directory of that name; otherwise the
        // app's external cache directory is used.
        if (!TextUtils.isEmpty(directory)) {
            storageDir = Environment
                    .getExternalStoragePublicDirectory(directory);
        } else {
            storageDir = AppContext.getApplication().getExternalCacheDir();
        }
        boolean ok;
        if (storageDir.exists()) {
            ok = true;
        } else {
            // mkdir creates only the last directory level, so its parent must already exist; a
            // failed mkdir ends in an IOException.
            ok = storageDir.mkdir();
        }
        if (!ok) {
            Log.e("TAG", "Throwing Errors....");
            throw new IOException();
        }
        File file = new File(storageDir, fileName);

        return file;
    }

    /**
     * Inserts a row for file into the images or videos table and returns the uri that insert gives
     * back, which the caller treats as failure when null. The row carries only name, size, dates
     * and type.
     */
    private static Uri insertMediaRecord(Context context, boolean isImage, File file) {

        ContentValues values = new ContentValues();
        Uri uri = null;
        String state = Environment.getExternalStorageState();
        // From Android Q on MediaStore places the row itself and refuses a _data path, so only
        // the display name is given.
        if (isImage) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.SIZE, file.length());
            // DATE_ADDED and DATE_MODIFIED are given in seconds, DATE_TAKEN in milliseconds.
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            // MediaStore refuses a wildcard type from Android Q on; the file's own type is given.
            values.put(MediaStore.Images.Media.MIME_TYPE,
                    file.getName().endsWith(".gif") ? "image/gif" : "image/jpeg");

            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        } else {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.SIZE, file.length());
            values.put(MediaStore.Images.Media.MIME_TYPE,
                    "video/mp4");
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        }
        return state.equals(Environment.MEDIA_MOUNTED) ? context.getContentResolver().insert(uri, values) : context.getContentResolver().insert(uri, values);
    }

    /**
     * Sizes a watermark to a quarter of the video's width when portrait, else of its height,
     * keeping the watermark's aspect; e.g. video 1080x1920 with a 200x100 watermark gives scale
     * 2.0 and 270x135, while 1920x1080 gives 540x270. A square video takes the second branch.
     */
    private static int[] computeWatermarkSize(int videoWidth, int videoHeight, int width, int height) {
        int[] size = new int[2];
        float waterScale = width * 1.0f / height;
        LogUtils.error("TAG", "waterScale:" + waterScale);
        int toWidth, toHeight;
        if (videoWidth < videoHeight) {
            toWidth = videoWidth / 4;
            toHeight = (int) (toWidth / waterScale);
        } else {
            toHeight = videoHeight / 4;
            toWidth = (int) (toHeight * waterScale);
        }
        size[0] = toWidth;
        size[1] = toHeight;
        return size;
    }

    /**
     * Null or empty is never external. Otherwise true when the url's own host is neither the app
     * host nor one under it; the path and query don't count.
     */
    public static boolean isExternalUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        String host = Uri.parse(url).getHost();
        // A null host, as for a relative path, counts as external. With app host H, "cdn.H" is
        // internal through the suffix test, while "xH" is external because the dot is required.
        return host == null || !(host.equals(AppUtils.getHost()) || host.endsWith("." + AppUtils.getHost()));

    }



    /**
     * Save stream to the app's external cache directory.
     */
    public static Map<String, String> saveStream(Context context, int type, long length, BufferedInputStream istream, String watermarkId, ProgressListener listener) {
        // Always writes into the external cache directory; watermarkId only becomes the tag in the
        // file name. Returns path and uri, or null on a null stream or any exception, which the
        // listener hears of. The input stream is left open.
        Map<String, String> paths = null;
        if (istream == null) {
            return null;
        }
        try {
            File file = createFile(type, null, watermarkId);
            if (listener != null) {
                listener.onStart(file.getAbsolutePath());
            }
            Uri fileUri;
            // Only the output is closed here; the uri is computed before copying so copyStream can
            // hand it to onComplete.
            try (OutputStream output = new FileOutputStream(file)) {
                fileUri = getFileUri(context, file);
                // 将图片内容解析成字节数组
                copyStream(istream, output, listener, length, fileUri.toString(), file.getAbsolutePath());
            }
            // The map is built only after copying finished, so any earlier failure leaves paths
            // null.
            paths = new HashMap<String, String>();
            paths.put(KEY_LOCAL_PATH, file.getAbsolutePath());
            paths.put(KEY_LOCAL_URI, fileUri.toString());

        } catch (Exception e) {
            if (listener != null) {
                // Every exception, including a failing createFile, is reported with exitValue 1
                // and its message, which may be null.
                listener.onError(1, e.getMessage());
            }
        }
        return paths;

    }

    /**
     * Save stream to local album.
     *
     * @param context  Context
     * @param type     file type
     * @param length   file size
     * @param istream  InputStream
     * @param watermarkId tag put into the file name
     * @param listener ProgressListener
     * @return the local path and uri, or null on failure
     */
    public static Map<String, String> saveToMediaStore(Context context, int type, long length, BufferedInputStream istream, String watermarkId, ProgressListener listener) {
        if (istream == null) {
            return null;
        }
        FileNotFoundException exception = null;
        IOException ioException = null;
        Map<String, String> paths = null;
        String directory = "";
        // type 2 is video
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.Q) {
            if (type == 2) {
                directory = Environment.DIRECTORY_MOVIES;
            } else {
                directory = Environment.DIRECTORY_PICTURES;
            }
        } else {
            if (type == 2) {
                // Before Q, videos go to a fixed directory name when NotchUtils.isVivo() is true
                // and to Movies otherwise; images always go to Pictures.
                if (NotchUtils.isVivo()) {
                    directory = "相机";
                } else {
                    directory = Environment.DIRECTORY_MOVIES;
                }

            } else {
                directory = Environment.DIRECTORY_PICTURES;
            }
        }

        try {
            File file;
            if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.Q) {
                // Here createFile only supplies the file name and the path later reported as
                // KEY_LOCAL_PATH, since the bytes are written through the content uri.
                file = createFile(type, directory, watermarkId);
                if (listener != null) {
                    listener.onStart(file.getAbsolutePath());
                }
                // Every type other than 2, including TYPE_GIF, is stored as an image row.
                boolean isImage = type != 2;
                Uri uri = insertMediaRecord(context, isImage, file);
                // A refused insert becomes an IOException, which is caught below, so the listener
                // hears of it and the method returns null.
                if (uri == null) {
                    throw new IOException("insert error");
                }
                // Opens the new row for writing; the descriptor and stream both close when copying
                // ends, before the paths are recorded.
                try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "w");
                     OutputStream output = new FileOutputStream(descriptor.getFileDescriptor())) {
                    // 将图片内容解析成字节数组
                    copyStream(istream, output, listener, length, uri.toString(), file.getAbsolutePath());
                }
                paths = new HashMap<String, String>();
                paths.put(KEY_LOCAL_PATH, file.getAbsolutePath());
                // On this branch KEY_LOCAL_URI is the content uri returned by insertMediaRecord.
                paths.put(KEY_LOCAL_URI, uri.toString());
            } else {
                file = createFile(type, directory, watermarkId);
                if (listener != null) {
                    listener.onStart(file.getAbsolutePath());
                }
                // Before Q this is a uri parsed from the bare absolute path, and it is what
                // onComplete and KEY_LOCAL_URI receive.
                Uri fileUri = getFileUri(context, file);
                String title = file.getName();
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try (OutputStream output = new FileOutputStream(file)) {
                    // 将图片内容解析成字节数组
                    copyStream(istream, output, listener, length, fileUri.toString(), file.getAbsolutePath());
                    output.close();
                }
                int width;
                int height;
                ContentValues values;
                if (type == 2) {
                    values = new ContentValues(7);
                    values.put(MediaStore.Images.Media.TITLE, title);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    ContentResolver resolver = context.getContentResolver();
                    // The row is looked up by its DATA path, so saving to a path that already has
                    // a row updates that row rather than adding a second one.
                    Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
                    if (cursor.moveToFirst()) {
                        long existingId = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        Uri existingImageUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + existingId);
                        resolver.update(existingImageUri, values, null, null);
                    } else {
                        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    cursor.close();
                } else {
                    // inJustDecodeBounds reads only the image header to fill outWidth and
                    // outHeight without allocating pixels; a file that cannot be decoded yields -1
                    // for both.
                    final BitmapFactory.Options options = new BitmapFactory.Options() ;
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                     width = options.outWidth;
                      height = options.outHeight;
                    values = new ContentValues(7);
                    values.put(MediaStore.Images.Media.TITLE, title);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, title);
                    values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Images.Media.WIDTH, width);
                    values.put(MediaStore.Images.Media.HEIGHT, height);
                    ContentResolver resolver = context.getContentResolver();
                    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
                    if (cursor.moveToFirst()) {
                        long existingId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                        Uri existingImageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + existingId);
                        resolver.update(existingImageUri, values, null, null);
                    } else {
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    cursor.close();
                }
                paths = new HashMap<String, String>();
                paths.put(KEY_LOCAL_PATH, file.getAbsolutePath());
                paths.put(KEY_LOCAL_URI, fileUri.toString());
            }
            // The input stream is closed only when the whole try succeeds; on an exception it is
            // left open.
            istream.close();
            // Asks the media scanner to index the file's path; sent on both branches only after a
            // successful save.
            final Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScan.setData(Uri.fromFile(file));
            context.sendBroadcast(mediaScan);

        } catch (FileNotFoundException e1) {
            exception = e1;

        } catch (IOException e) {
            ioException = e;
        }
        if (exception != null) {
            exception.printStackTrace();
            String msg = exception.getMessage();
            if (listener != null) {
                listener.onError(1, msg);
            }
        }
        if (ioException != null) {
            ioException.printStackTrace();
            if (listener != null) {
                listener.onError(1, ioException.getMessage());
            }
        }
        return paths;
    }

    /**
     * From Q on the uri comes from ShareFileUtils.getFileUri; before Q it is the absolute path
     * parsed as a uri with no scheme.
     */
    private static Uri getFileUri(Context context, File file) {
        Uri fileUri;
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.Q) {
            fileUri = ShareFileUtils.getFileUri(context, file);
        } else {
            fileUri = Uri.parse(file.getAbsolutePath());
        }
        return fileUri;
    }

    /**
     * Copies istream to output through a 2 MB buffer, reporting the percentage after each read;
     * neither stream is closed here. onComplete is called once with type 0, fileURI and path after
     * the input ends.
     */
    private static void copyStream(InputStream istream, OutputStream output, ProgressListener listener, long length, String fileURI, String path) throws IOException {
        byte[] buffer = new byte[1024 * 1024 * 2];// 用数据装
        long total = 0L;
        long ret = 0L;
        // 循环写入
        while ((ret = istream.read(buffer)) != -1) {
            total += ret;
            output.write(buffer, 0, (int) ret);
            // 100L keeps the product in long so a large total cannot overflow before the division;
            // e.g. length 5 MB read as 2, 2 and 1 MB reports 40, 80 and 100.
            int percent = (int) ((100L * total) / length);
            if (listener != null) {
                listener.onProgress(percent);
            }
        }
        if (listener != null) {
            listener.onComplete(0, fileURI, path);
        }

    }
}
