/*
 * Sign-in outcome: success carries a QqUserInfo, and failure carries no details.
 */
package com.vellalio.thirdplatform.share.qq;

public interface QqLoginCallback {
    void onSuccess(QqUserInfo userInfo);

    void onFailed();
}
