/*
 * Plain data holder for one OSS access: the bucket and key prefix, temporary STS credentials (key
 * id, secret, security token), the endpoint, an expiration string and a response status code.
 */
package com.vellalio.thirdplatform.ali;

import com.jalritra.library.mvvm.model.CDataBean;

/**
 * 阿里云对象存储参数
 */
public class OssParams extends CDataBean {
    public String MBucket;
    /**
     * OssDownloadService appends "/" and the requested name to this to build the object key.
     */
    public String MObjectKey;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String MEndpoint;
    public String Expiration;

    // 响应状态码
    public int StatusCode;

    @Override
    public String toString() {
        return "UploadOssReqData{" +
                "MBucket='" + MBucket + '\'' +
                ", MObjectKey='" + MObjectKey + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", MEndpoint='" + MEndpoint + '\'' +
                ", Expiration='" + Expiration + '\'' +
                '}';
    }
}
