/*
 * Single shared entry point for Ali OSS work. fetchOssParams gets OssParams via PrayApi,
 * startOssTask runs an OssDownloadService with them for a file URL, and startOssUpload runs an
 * OssUploader for a target file. The two jobs are held in separate fields, so each cancel method
 * stops only its own kind of job, and only the one started last.
 */
package com.melritec.tj.pray.manager.upload;

import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.network.PrayApi;
import com.vellalio.thirdplatform.ali.OssParams;
import com.vellalio.thirdplatform.ali.media.MediaType;
import com.vellalio.thirdplatform.ali.upload.BaseDownloadService;
import com.vellalio.thirdplatform.ali.upload.OssDownloadService;
import com.vellalio.thirdplatform.ali.upload.UploadCallback;
import com.vellalio.thirdplatform.ali.uploader.BaseUploader;
import com.vellalio.thirdplatform.ali.uploader.OssUploader;
import com.jalritra.library.network.ResponseCallback;

public class OssUploadManager {

    public static OssUploadManager getInstance() {
        return OssUploadManagerHolder.instance;
    }

    /**
     * Replaced on each startOssTask; null before the first, when cancelOssTask does nothing.
     */
    private BaseDownloadService ossTask;

    public void cancelOssTask() {
        if (ossTask != null) {
            ossTask.cancel();
        }
    }
    /**
     * Replaced on each startOssUpload; null before the first, when cancelOssUpload does nothing.
     */
    private BaseUploader ossUploader;

    public void cancelOssUpload() {
        if (ossUploader != null) {
            ossUploader.cancel();
        }
    }

    public void startOssTask(OssParams params, MediaType type, String fileUrl, UploadCallback callback) {
        ossTask = new OssDownloadService(type, callback);
        ossTask.download(params, fileUrl);
    }

    public void fetchOssParams(String key, String type, ResponseCallback<OssParams> callback) {
        PrayApi.getInstance(key).fetchAliOssConfig(type, callback);
    }

    /**
     * The callback is the uploader UploadCallback, not the imported one that startOssTask takes.
     */
    public void startOssUpload(OssParams params, com.vellalio.thirdplatform.ali.uploader.UploadCallback callback, String toFile, int type) {
        ossUploader = new OssUploader(callback);
        // Adds the current AccountManager uid to the call; type is passed through unchanged.
        ossUploader.upload(params, toFile, AccountManager.getInstance().getUid(), type);
    }

    private OssUploadManager() {

    }

    private static final class OssUploadManagerHolder {
        private static final OssUploadManager instance = new OssUploadManager();
    }
}
