/*
 * Request carrying one uploadType, set once in the constructor; the three constants are the named
 * values for it.
 */
package com.melritec.tj.pray.manager.upload;

import com.melritec.tj.pray.network.AppBaseReq;

public class OssConfigReq extends AppBaseReq {

    public static final String UPLOAD_TYPE_HEAD = "head";
    public static final String UPLOAD_TYPE_STORY = "story";
    public static final String UPLOAD_TYPE_TASK = "task";

    public String uploadType;

    public OssConfigReq(String uploadType) {
        this.uploadType = uploadType;
    }
}
