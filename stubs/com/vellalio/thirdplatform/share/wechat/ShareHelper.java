package com.vellalio.thirdplatform.share.wechat;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the WeChat SDK helper: WeChat is not installed here, and it says so. */
public class ShareHelper {

    public static boolean isInstalled(Context context) {
        Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
        return false;
    }
}
