/*
 * Receives the lifecycle events of one request from BaseApiManager; only onResult must be
 * implemented, and handleResult forwards to it unchanged.
 */
package com.jalritra.library.network;

import androidx.annotation.NonNull;

public abstract class ResponseCallback<T> {

    public void handleResult(String path, int code, String errorMsg, @NonNull T data) {
        onResult(path, code, errorMsg, data);
    }

    public void onStart(String path) {

    }

    public void onError(String path, int errCode, String errorMsg) {

    }

    public abstract void onResult(String path, int errCode, String errorMsg, @NonNull T data);

    public void onFinish(String path) {

    }

}
