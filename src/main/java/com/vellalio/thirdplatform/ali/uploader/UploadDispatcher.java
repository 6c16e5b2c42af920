/*
 * Turns upload events from any thread into UploadCallback calls on the main thread. Each notify
 * method posts a Message whose what is one of the UploadCallback codes. The handler switches on
 * that code and unpacks obj as a String URL, a String failure text or a boxed Integer percentage.
 * Messages from one thread arrive in the order they were posted. detach clears the listener
 * through the same queue.
 */
package com.vellalio.thirdplatform.ali.uploader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 上传分发帮助类
 */

public class UploadDispatcher {
    /**
     * The listener is read at delivery time, so after detach, later messages are dropped; those
     * queued before it still arrive.
     */
    private UploadCallback listener;

    /**
     * Bound to the main looper, so every listener call runs on the main thread no matmatter which
     * thread posted it.
     */
    private Handler handler;

    public UploadDispatcher(UploadCallback listener) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Read into a local at delivery so a detach taking effect mid-switch cannot cause
                // a null call.
                UploadCallback listener = UploadDispatcher.this.listener;
                if (listener == null) {
                    return;
                }
                switch (msg.what) {
                    case UploadCallback.msgStart:
                        listener.onStart();
                        break;
                    case UploadCallback.msgSuccess:
                        String url = (String) msg.obj;
                        listener.onSuccess(url);
                        break;
                    case UploadCallback.msgFailure:
                        String message = (String) msg.obj;
                        listener.onFailure(message);
                        break;
                    case UploadCallback.msgProgress:
                        // The percentage was boxed as an Integer when the message was built and is
                        // unboxed here.
                        int progress = (int) msg.obj;
                        listener.onProgress(progress);
                        break;
                    case UploadCallback.msgFinish:
                        listener.onFinish();
                        break;
                    case UploadCallback.msgCancel:
                        listener.onCancel();
                        break;
                }
            }
        };
    }

    /**
     * Cancel and finish carry no payload; only the what code travels.
     */
    public void notifyCancel() {
        handler.obtainMessage(UploadCallback.msgCancel)
                .sendToTarget();
    }

    public void notifyFinish() {
        handler.obtainMessage(UploadCallback.msgFinish)
                .sendToTarget();
    }

    public void detach() {
        // Queued behind the messages already sent, such as a cancel's own cancel and finish.
        handler.post(() -> listener = null);
    }

    public void notifyStart() {
        handler.obtainMessage(UploadCallback.msgStart)
                .sendToTarget();
    }

    public void notifyProgress(long currentSize, long totalSize) {
        // 512 of 2048 bytes gives 512*100/2048 = 25. totalSize must be nonzero, since long
        // division by zero throws.
        int progress = (int) (currentSize * 100 / totalSize);
        // Clamps to 0..100 in case the reported current size exceeds the total or either is
        // negative.
        progress = progress > 100 ? 100 : progress;
        progress = progress < 0 ? 0 : progress;
        handler.obtainMessage(UploadCallback.msgProgress, progress)
                .sendToTarget();
    }

    public void notifySuccess(String url) {
        handler.obtainMessage(UploadCallback.msgSuccess, url)
                .sendToTarget();
    }

    public void notifyFailure(String code, String message) {
        // Code and message are joined into one string, so "E1" and "timeout" arrive as "E1 -
        // timeout".
        handler.obtainMessage(UploadCallback.msgFailure, code + " - " + message).sendToTarget();
    }
}
