package com.vellalio.thirdplatform.share.qq;

import android.app.Activity;
import android.content.Intent;

/** Stand-in for the QQ sign-in service: QQ is not installed here, so no sign-in starts. */
public class QqUtils {

    public static boolean login(Activity activity, QqLoginCallback callback) {
        return false;
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
