/*
 * Single shared entry point for uploads through HuaweiCloudUploader. fetchUploadConfig gets the
 * OBS configuration via PrayApi, and its HuaweiCloundConfigResp is a HuaweiCloundReqData, so it
 * fits upload directly. cancelUpload stops the uploader that upload last created.
 */
package com.melritec.tj.pray.manager.upload;

import com.melritec.tj.pray.manager.account.AccountManager;
import com.melritec.tj.pray.network.PrayApi;
import com.vellalio.thirdplatform.ali.uploader.UploadCallback;
import com.vellalio.thirdplatform.cloud.CloudUploader;
import com.vellalio.thirdplatform.upload.huawei.HuaweiCloudUploader;
import com.vellalio.thirdplatform.upload.huawei.HuaweiCloundReqData;
import com.jalritra.library.network.ResponseCallback;

public class CloudUploadManager {

    public static CloudUploadManager getInstance() {
        return CloudUploadManagerHolder.instance;
    }

    /**
     * Replaced on each upload call, so only the most recent upload can be cancelled; null until
     * the first upload, when cancelUpload does nothing.
     */
    private CloudUploader cloudUploader;

    public void cancelUpload() {
        if (cloudUploader != null) {
            cloudUploader.cancel();
        }
    }

    public void fetchUploadConfig(String key, ResponseCallback<HuaweiCloundConfigResp> callback) {
        PrayApi.getInstance(key).fetchObsConfig(callback);
    }

    public void upload(HuaweiCloundReqData req, UploadCallback callback, String toFile) {
        cloudUploader = new HuaweiCloudUploader(callback);
        // The current AccountManager uid is passed along with req and toFile.
        cloudUploader.upload(req, toFile, AccountManager.getInstance().getUid());
    }

    private CloudUploadManager() {

    }

    private static final class CloudUploadManagerHolder {
        private static final CloudUploadManager instance = new CloudUploadManager();
    }
}
