package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for PictureSelector's worker: e() runs in the background, l(result) on the main thread. */
public class PictureThreadUtils {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public abstract static class b<T> {
        public abstract T e();

        public abstract void l(T result);
    }

    public static <T> void i(b<T> task) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            T result = task.e();
            main.post(() -> task.l(result));
        });
    }
}
