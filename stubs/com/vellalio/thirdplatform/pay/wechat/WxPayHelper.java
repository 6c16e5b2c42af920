package com.vellalio.thirdplatform.pay.wechat;

import android.app.Activity;
import android.content.Intent;

import com.melritec.tj.pray.R;

/**
 * Stand-in for WeChat pay: it answers at once through the app's pay-result broadcast, unpaid
 * (-1) unless a test's own call to {@link #answerNextPayment} says otherwise.
 */
public class WxPayHelper {
    private static int nextResult = -1;

    public static void answerNextPayment(int resultCode) {
        nextResult = resultCode;
    }

    public static void pay(Activity activity, WxPayReqData data) {
        Intent intent = new Intent(activity.getString(R.string.wx_pay_result_action))
                .setPackage(activity.getPackageName())
                .putExtra(WxResultReceiver.EXTRA_CODE, nextResult)
                .putExtra(WxResultReceiver.EXTRA_DATA, nextResult == 0 ? "paid" : "unpaid");
        nextResult = -1;
        activity.sendBroadcast(intent);
    }
}
