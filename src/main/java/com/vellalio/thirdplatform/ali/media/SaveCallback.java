/*
 * Receives each stage of a save. Only onProgress must be overridden, and the other hooks do
 * nothing by default.
 */
package com.vellalio.thirdplatform.ali.media;

public abstract class SaveCallback {
    public abstract void onProgress(int progress);

    public void onFileCreated(String absolutePath) {
    }

    public void onComplete(int resultOk, String uri, String path) {

    }

    public void onError(int resultError, String message) {

    }
}
