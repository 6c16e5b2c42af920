package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for PictureSelector's worker: doInBackground() runs in the background, onSuccess(result) on the main thread. */
public class PictureThreadUtils {
    /**
     * Tasks run one at a time here, unlike PictureSelector's IO pool, which has several threads.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground();

        public abstract void onSuccess(T result);
    }

    public static <T> void executeByIo(SimpleTask<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            T result = task.doInBackground();
            main.post(() -> task.onSuccess(result));
        });
    }
}
