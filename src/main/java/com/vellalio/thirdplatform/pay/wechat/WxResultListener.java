package com.vellalio.thirdplatform.pay.wechat;

/** The WeChat sign-in answer: the auth code on success, else the error. */
public interface WxResultListener {
    void onResult(int code, String token);

    void onError(int code, String error);
}
