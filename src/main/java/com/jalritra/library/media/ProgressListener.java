package com.jalritra.library.media;

/**
 * Only onProgress must be implemented; the other callbacks default to no-ops. MediaSaver reports
 * exitValue 1 when the save fails.
 */
public abstract class ProgressListener {

    /**
     * Called when the progress changes.
     *
     * @param progress the progress, 0-100
     */
    public abstract void onProgress(int progress);

    /**
     * Called when an error occurs.
     *
     * @param message the error message
     */
    public void onError(int exitValue, String message) {

    }

    /**
     * Called when the save process completed successfully.
     *
     * @param uri the URI of the saved media
     * @param path the file path of the saved media
     */
    public void onComplete(int type, String uri, String path) {

    }

    /**
     * Called when the save process starts.
     *
     * @param path the path to the media file
     */
    public void onStart(String path) {

    }
}
