package com.vellalio.thirdplatform.upload.huawei;

import com.vellalio.thirdplatform.ali.uploader.UploadCallback;
import com.vellalio.thirdplatform.cloud.CloudUploader;

/** Stand-in for the Huawei OBS uploader: that service can't be reached here, so each upload fails. */
public class HuaweiCloudUploader implements CloudUploader {
    private final UploadCallback callback;

    public HuaweiCloudUploader(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void upload(HuaweiCloundReqData config, String filePath, String uid) {
        callback.onStart();
        callback.onFailure("Huawei OBS is not available here");
    }

    @Override
    public void cancel() {
        callback.onCancel();
    }
}
