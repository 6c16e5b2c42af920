/*
 * Listener for one download's lifecycle. The STATE_ constants are the Message what codes
 * MainThreadDispatcher uses to route each event to the matching method on the main thread.
 */
package com.vellalio.thirdplatform.ali.upload;

/**
 * 下载状态回调
 */
public interface UploadCallback {
    int STATE_START = 0;
    int STATE_SUCCESS = 1;
    int STATE_FAILURE = -1;
    int STATE_PROGRESS = 2;
    int STATE_FINISH = 3;
    int STATE_CANCEL = 4;

    /**
     * 开始下载操作
     */
    void onStart();

    /**
     * 下载操作成功
     */
    void onSuccess(String path);

    /**
     * 下载操作失败
     */
    void onFailure(String msg);

    /**
     * 下载进度
     *
     * @param progress 当前进度
     */
    void onProgress(int progress);

    /**
     * 终止下载操作（下载成功、下载失败、手动取消下载操作）
     */
    void onFinish();

    /**
     * 取消下载操作
     */
    void onCancel();
}
