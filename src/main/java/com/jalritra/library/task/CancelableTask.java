/*
 * Wraps AsyncTask so subclasses implement runInBackground plus the optional onResult and onCancel
 * hooks, while the final lifecycle overrides keep TaskManager's list current. A task built with a
 * non-null tag registers itself at construction and removes itself when it finishes or is
 * cancelled, so TaskManager.cancelByTag can reach it in between.
 */
package com.jalritra.library.task;

import android.os.AsyncTask;

public abstract class CancelableTask<Params, Progress, Result> extends AsyncTask<Params, Progress,Result> {

    private  String tag = null;

    public CancelableTask(String tag) {
        if(tag!=null) {
            this.tag = tag;
            TaskManager.getInstance().register(this);
        }
    }

    protected abstract Result runInBackground(Params... params);

    protected void onCancel() { }

    protected void onResult(Result result) { }

    @Override
    protected final Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        onCancel();
        TaskManager.getInstance().unregister(this);
    }

    @Override
    protected final void onPostExecute(Result result) {
        super.onPostExecute(result);
        onResult(result);
        TaskManager.getInstance().unregister(this);
    }

    public void cancelIfRunning() {
        // Only a task in the RUNNING state is cancelled; pending or finished tasks are left alone.
        if (!isCancelled() && getStatus() == Status.RUNNING) {
            cancel(true);
        }
    }

    boolean matchesTag(String tag) {
        if(tag == null) return false;
        if(tag.equals(this.tag)) return true;
        return false;
    }

}
