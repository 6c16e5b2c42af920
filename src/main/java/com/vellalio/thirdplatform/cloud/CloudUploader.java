package com.vellalio.thirdplatform.cloud;

import com.vellalio.thirdplatform.upload.huawei.HuaweiCloundReqData;

/** Uploads one file to cloud storage under the given configuration; cancel stops it. */
public interface CloudUploader {
    void upload(HuaweiCloundReqData config, String filePath, String uid);

    void cancel();
}
