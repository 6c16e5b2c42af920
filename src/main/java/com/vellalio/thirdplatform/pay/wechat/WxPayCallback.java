package com.vellalio.thirdplatform.pay.wechat;

/** The WeChat pay answer: 0 paid, -2 cancelled, anything else failed. */
public interface WxPayCallback {
    void onPayResult(int resultCode, String message);

    void onPayFinish(int resultCode, String message);
}
