/*
 * Carries download events from any thread to an UploadCallback on the main thread. Each notify
 * method posts a Message whose what is an UploadCallback STATE_ code and whose obj holds the
 * payload; the handler maps the code back to the matching callback method. Messages are handled in
 * the order sent, and detach clears the listener only after those already queued.
 */
package com.vellalio.thirdplatform.ali.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 向主线程发送下载结果
 *
 */
public class MainThreadDispatcher {
    private Handler handler;
    private UploadCallback listener;

    public MainThreadDispatcher(final UploadCallback listener) {
        this.listener = listener;
        // Bound to the main Looper, so every listener call runs on the UI thread whichever thread
        // sent the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Once detach has run, later messages are dropped; those queued before it still
                // arrive.
                if (MainThreadDispatcher.this.listener == null) return;
                // Codes not listed here are ignored.
                switch (msg.what) {
                    case UploadCallback.STATE_FAILURE: {
                        String error = (String) msg.obj;
                        MainThreadDispatcher.this.listener.onFailure(error);
                        break;
                    }
                    case UploadCallback.STATE_SUCCESS: {
                        String path = (String) msg.obj;
                        MainThreadDispatcher.this.listener.onSuccess(path);
                        break;
                    }
                    case UploadCallback.STATE_PROGRESS: {
                        // Unboxes the Integer that notifyProgress autoboxed into obj.
                        int progress = (int) msg.obj;
                        MainThreadDispatcher.this.listener.onProgress(progress);
                        break;
                    }
                    case UploadCallback.STATE_FINISH: {
                        MainThreadDispatcher.this.listener.onFinish();
                        break;
                    }
                    case UploadCallback.STATE_START: {
                        MainThreadDispatcher.this.listener.onStart();
                        break;
                    }
                    case UploadCallback.STATE_CANCEL: {
                        MainThreadDispatcher.this.listener.onCancel();
                        break;
                    }
                }
            }
        };
    }

    public void notifyCancel() {
        handler.obtainMessage(UploadCallback.STATE_CANCEL).sendToTarget();
    }

    public void notifySuccess(String path) {
        handler.obtainMessage(UploadCallback.STATE_SUCCESS, path).sendToTarget();
    }

    public void notifyFailure(String code, String msg) {
        // Joins code and message into one string, e.g. code "251" and "timeout" give "251 -
        // timeout".
        handler.obtainMessage(UploadCallback.STATE_FAILURE, code + " - " + msg).sendToTarget();
    }

    public void notifyProgress(long currentSize, long totalSize) {
        // Multiplies in long before dividing, then clamps to 0..100; e.g. 50 of 200 bytes gives
        // 25, and 300 of 200 gives 150, clamped to 100.
        int progress = (int) (100L * currentSize / totalSize);
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        handler.obtainMessage(UploadCallback.STATE_PROGRESS, progress).sendToTarget();
    }

    /**
     * 下载完毕
     */
    public void notifyFinish() {
        handler.obtainMessage(UploadCallback.STATE_FINISH).sendToTarget();
    }

    public void detach() {
        // Queued behind the messages already sent, such as a cancel's own cancel and finish.
        handler.post(() -> listener = null);
    }

    public void notifyStart() {
        handler.obtainMessage(UploadCallback.STATE_START).sendToTarget();
    }
}
