package com.vellalio.thirdplatform.share.wechat;

import android.content.Context;

/** Stand-in for the WeChat SDK helper: WeChat is not installed here. */
public class ShareHelper {

    public static boolean isInstalled(Context context) {
        return false;
    }
}
