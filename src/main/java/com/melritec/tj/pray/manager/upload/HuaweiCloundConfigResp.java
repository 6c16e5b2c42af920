/*
 * Adds nothing to HuaweiCloundReqData, so a fetched OBS config passes straight into
 * CloudUploadManager.upload.
 */
package com.melritec.tj.pray.manager.upload;

import com.vellalio.thirdplatform.upload.huawei.HuaweiCloundReqData;

public class HuaweiCloundConfigResp extends HuaweiCloundReqData {
}
