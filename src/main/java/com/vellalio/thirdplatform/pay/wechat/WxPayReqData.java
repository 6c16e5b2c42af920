package com.vellalio.thirdplatform.pay.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The server's WeChat pay request, handed as it is to the WeChat SDK. */
public class WxPayReqData implements Serializable {
    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
}
