package com.vellalio.thirdplatform.upload.huawei;

import com.jalritra.library.mvvm.model.CDataBean;

/** The OBS upload configuration that the server hands out; the uploader reads it as a whole. */
public class HuaweiCloundReqData extends CDataBean {
}
