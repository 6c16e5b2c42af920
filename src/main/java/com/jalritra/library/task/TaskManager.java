/*
 * Process-wide singleton that holds the live tagged CancelableTask instances, so callers can
 * cancel them by tag. It also offers runAsync, which runs one Runnable off the main thread and
 * another after it. Tasks enter the list from the CancelableTask constructor and leave it from
 * that task's onCancelled or onPostExecute.
 */
package com.jalritra.library.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {

    private static class InstanceHolder {
        private static TaskManager INSTANCE = new TaskManager();
    }

    private TaskManager() {

    }

    private List<CancelableTask<?,?,?>> tasks = new ArrayList<>();

    public static TaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    void register(CancelableTask<?,?,?> task) {
        tasks.add(task);
    }

    public void cancelByTag(String tag) {
        for(int i = 0; i < tasks.size(); i++) {
            CancelableTask<?,?,?> task = tasks.get(i);
            if(task != null && task.matchesTag(tag)) {
                // cancel(true) only flags the task and interrupts its thread; the task leaves the
                // list later, when its onCancelled runs.
                task.cancel(true);
            }
        }
    }

    boolean unregister(CancelableTask<?,?,?> task) {
        return tasks.remove(task);
    }

    @SuppressLint("StaticFieldLeak")
    public void runAsync(final String tag,final Runnable background,final Runnable onFinish){
        CancelableTask<Void,Void,Void> task = new CancelableTask<Void, Void, Void>(tag) {
            @Override
            protected Void runInBackground(Void... voids) {
                if(background!=null){
                    background.run();
                }
                return null;
            }

            @Override
            protected void onResult(Void result) {
                // Runs from onPostExecute, so onFinish only runs when the work completes without
                // cancellation.
                if(onFinish!=null) onFinish.run();
            }

        };
        // THREAD_POOL_EXECUTOR lets these tasks run in parallel instead of one at a time on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
