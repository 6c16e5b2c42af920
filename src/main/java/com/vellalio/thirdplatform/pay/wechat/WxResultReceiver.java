/*
 * Turns a result broadcast into calls on whichever listener the constructor received. Each
 * constructor sets only one of the two fields, so the other branch of onReceive is skipped.
 */
package com.vellalio.thirdplatform.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the result broadcast that the WeChat entry activity sends: extra {@link #EXTRA_CODE} (0 is
 * success) and {@link #EXTRA_DATA} (the auth code, or the message).
 */
public class WxResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_CODE = "errCode";
    public static final String EXTRA_DATA = "data";

    private WxResultListener resultListener;
    private WxPayCallback payCallback;

    public WxResultReceiver(WxResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public WxResultReceiver(WxPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing code reads as -1 and so goes down the error path.
        int code = intent.getIntExtra(EXTRA_CODE, -1);
        String data = intent.getStringExtra(EXTRA_DATA);
        if (resultListener != null) {
            // Only 0 reaches onResult; any other code goes to onError, with the data as its
            // message.
            if (code == 0) {
                resultListener.onResult(code, data);
            } else {
                resultListener.onError(code, data);
            }
        }
        if (payCallback != null) {
            // The pay callback gets both calls, result then finish, with the same code and data,
            // whatever the code is.
            payCallback.onPayResult(code, data);
            payCallback.onPayFinish(code, data);
        }
    }
}
