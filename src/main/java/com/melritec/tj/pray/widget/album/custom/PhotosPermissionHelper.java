/*
 * Checks and requests the storage read and write permissions for PhotosActivity and routes the
 * outcome to its callbacks. checkAndRequestPermissions either reports a grant at once, hands a
 * rationale request to the activity, or asks the system directly. The activity must forward the
 * system's reply to onRequestPermissionsResult, which acts only on request code 0.
 */
package com.melritec.tj.pray.widget.album.custom;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotosPermissionHelper {
    private static final String[] PERMISSIONS= new String[] {  android.Manifest.permission.READ_EXTERNAL_STORAGE,  android.Manifest.permission.WRITE_EXTERNAL_STORAGE } ;
    private static final int REQUEST_CODE= 0 ;

    private PhotosPermissionHelper(){
    }

    static void checkAndRequestPermissions(PhotosActivity target){
        if (PermissionUtils.hasSelfPermissions(target,PERMISSIONS)){
            target.onStoragePermissionGranted();
        }else if (PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSIONS)){
            target.showRationaleForStorage(new PhotosPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * A refusal after which the system no longer offers a rationale leads to the never-ask-again
     * dialog; otherwise it counts as a plain denial.
     */
    static void onRequestPermissionsResult(PhotosActivity target,int requestCode,int[] grantResults){
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onStoragePermissionGranted();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target,PERMISSIONS)) {
                        target.showNeverAskAgainDialog();
                    } else {
                        target.onStoragePermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Given to the rationale UI: proceed re-issues the system request and cancel reports a denial.
     * The activity is held weakly, so once it is gone both calls do nothing.
     */
    private static final class PhotosPermissionRequest implements PermissionRequest {
        private final WeakReference<PhotosActivity> activityRefer;


        private PhotosPermissionRequest(PhotosActivity target) {
            this.activityRefer = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PhotosActivity target=activityRefer.get();
            if (target ==null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }

        @Override
        public void cancel() {
            PhotosActivity target=activityRefer.get();
            if (target ==null) return;
            target.onStoragePermissionDenied();
        }
    }
}
