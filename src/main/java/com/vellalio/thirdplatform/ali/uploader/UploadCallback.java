/*
 * Listener for one upload's lifecycle, plus the message codes UploadDispatcher uses to route each
 * callback to the main thread.
 */
package com.vellalio.thirdplatform.ali.uploader;

/**
 * 上传callback
 */

public interface UploadCallback {
    int msgStart = 0;

    int msgSuccess = 1;

    int msgFailure = -1;

    int msgProgress = 2;

    int msgFinish = 3;

    int msgCancel = 4;

    /**
     * Percentage from 0 to 100, clamped by the dispatcher.
     */
    void onProgress(int progress);

    void onFinish();

    void onFailure(String msg);

    void onCancel();

    void onStart();

    void onSuccess(String url);
}
