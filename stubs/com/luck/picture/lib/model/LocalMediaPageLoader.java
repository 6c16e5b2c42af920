package com.luck.picture.lib.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnQueryDataResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PictureSelector's LocalMediaPageLoader: the folders of
 * the device's pictures (the first, id -1, holds them all), pages of one folder, and a folder's
 * newest picture. Answers arrive on the main thread.
 */
public class LocalMediaPageLoader {
    /**
     * This stub reads only the pictures table, whatever chooseMode asks for, so videos are never
     * listed; PictureSelector's loader queries MediaStore's Files table.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public LocalMediaPageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This stub runs each query on the calling thread and only posts the answer to the main
     * thread, whereas PictureSelector's loader queries off the main thread.
     */
    private List<LocalMedia> query(long bucketId) {
        List<LocalMedia> media = new ArrayList<>();
        String where = bucketId == -1 ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = bucketId == -1 ? null : new String[]{String.valueOf(bucketId)};
        try (Cursor cursor = context.getContentResolver().query(IMAGES, COLUMNS, where, args, MediaStore.Images.Media._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Uri uri = ContentUris.withAppendedId(IMAGES, cursor.getLong(0));
                media.add(new LocalMedia(cursor.getString(1), uri, cursor.getString(2), cursor.getString(3), cursor.getLong(4), cursor.getString(5)));
            }
        }
        return media;
    }

    public void loadAllMedia(OnQueryDataResultListener<LocalMediaFolder> listener) {
        List<LocalMedia> all = query(-1);
        Map<Long, List<LocalMedia>> buckets = new LinkedHashMap<>();
        for (LocalMedia media : all) {
            buckets.computeIfAbsent(media.bucketId(), k -> new ArrayList<>()).add(media);
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        folders.add(new LocalMediaFolder(-1, "all", all.size(), all.isEmpty() ? null : all.get(0).getPath()));
        for (List<LocalMedia> bucket : buckets.values()) {
            LocalMedia first = bucket.get(0);
            folders.add(new LocalMediaFolder(first.bucketId(), first.bucketName(), bucket.size(), first.getPath()));
        }
        main.post(() -> listener.onComplete(folders, folders.size(), true));
    }

    public void loadPageMediaData(long bucketId, int page, OnQueryDataResultListener<LocalMedia> listener) {
        loadPageMediaData(bucketId, page, 60, listener);
    }

    public void loadPageMediaData(long bucketId, int page, int pageSize, OnQueryDataResultListener<LocalMedia> listener) {
        List<LocalMedia> all = query(bucketId);
        int from = Math.min(all.size(), Math.max(0, (page - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        List<LocalMedia> pageItems = new ArrayList<>(all.subList(from, to));
        main.post(() -> listener.onComplete(pageItems, all.size(), to < all.size()));
    }

    /** The folder's newest picture's path. */
    public String getFirstCover(long bucketId) {
        List<LocalMedia> media = query(bucketId);
        return media.isEmpty() ? null : media.get(0).getPath();
    }
}
