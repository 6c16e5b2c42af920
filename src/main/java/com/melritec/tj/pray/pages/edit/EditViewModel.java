/*
 * Runs the profile page's two network jobs and reports their results through two observable
 * values. updateUserInfo sends a ChangeUserInfoReq and posts the returned LoginResp only when the
 * code is 0 and a user is present. uploadHead first fetches OSS upload parameters for the "head"
 * category, then uploads the file with them and posts the returned id to the portrait value. That
 * id leads to another updateUserInfo call from the page. Errors and non-zero codes are both shown
 * through postDialog with code 10005.
 */
package com.melritec.tj.pray.pages.edit;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.manager.account.ChangeUserInfoReq;
import com.melritec.tj.pray.manager.account.LoginResp;
import com.melritec.tj.pray.manager.upload.OssUploadManager;
import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.vellalio.base.MVVM.ObservableValue;
import com.vellalio.thirdplatform.ali.OssParams;
import com.vellalio.thirdplatform.ali.uploader.UploadCallback;
import com.jalritra.library.network.ResponseCallback;

public class EditViewModel extends AppViewModel {

    /**
     * Receives only successful save responses, each with a non-null user.
     */
    private ObservableValue<LoginResp> userLiveData = new ObservableValue<>();
    /**
     * Receives the id from each successful avatar upload.
     */
    private ObservableValue<String> portraitLiveData = new ObservableValue<>(); //上传头像

    /* 上传头像 */
    public void uploadHead(String requestTag, String path) {
        // Loading is cleared on an error or refusal here, or when the OSS upload finishes.
        postLoading(true);
        // The "head" argument selects which upload parameters are fetched. The upload itself
        // starts only from onResult.
        OssUploadManager.getInstance().fetchOssParams(requestTag, "head", new ResponseCallback<OssParams>() {
            @Override
            public void onError(String key, int code, String desc) {
                super.onError(key, code, desc);
                postDialog(key, 10005, desc);
                postLoading(false);
            }

            @Override
            public void onFinish(String key) {
                super.onFinish(key);
                // onFinish posts a message keyed by the request on every outcome, in addition to
                // any dialog shown for an error.
                postMessage(key);
            }

            @Override
            public void onResult(String key, int code, String desc, @NonNull OssParams responseBody) {
                // Only code 0 goes on to the upload; any other code is shown and ends the loading.
                if (code == 0) {
                    uploadAvatar(path, responseBody);
                } else {
                    postDialog(key, 10005, desc);
                    postLoading(false);
                }
            }
        });
    }

    /* 修改账户信息 */
    public void updateUserInfo(ChangeUserInfoReq req) {
        // No loading state is posted here, unlike uploadHead, so field saves run without a
        // progress indicator.
        PrayApi.getInstance("refreshInfoOnline").updateUserInfo(req, new ResponseCallback<LoginResp>() {
            @Override
            public void onError(String key, int code, String desc) {
                super.onError(key, code, desc);
                postDialog(key, 10005, desc);
            }

            @Override
            public void onFinish(String key) {
                super.onFinish(key);
                postMessage(key);
            }

            @Override
            public void onResult(String key, int code, String desc, @NonNull LoginResp responseBody) {
                // A code of 0 alone is not enough: a response without a user is shown as an error,
                // so observers never receive a null user.
                if (code == 0 && responseBody.user != null) {

                    userLiveData.postValue(responseBody);
                } else {
                    postDialog(key, 10005, desc);
                }
            }
        });
    }

    private void uploadAvatar(String file, OssParams params) {
        // Only onSuccess publishes anything. A failed or cancelled upload is silent apart from
        // onFinish clearing the loading state that uploadHead set.
        OssUploadManager.getInstance().startOssUpload(params, new UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String avatarId) {
                // The uploaded id is posted as is. The page stores it as the portrait and then
                // saves the profile.
                portraitLiveData.postValue(avatarId);
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                postLoading(false);
            }
        }, file, 0);
    }

    public ObservableValue<String> getPortraitLiveData() {
        return portraitLiveData;
    }

    public ObservableValue<LoginResp> getUserLiveData() {
        return userLiveData;
    }
}
