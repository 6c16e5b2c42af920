/*
 * Requests user init data for the main page and exposes the alert it carries as an observable
 * value that MainActivity shows.
 */
package com.melritec.tj.pray.pages.main;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.widget.dialog.activity.UserInitResp;
import com.vellalio.base.MVVM.ObservableValue;
import com.jalritra.library.network.ResponseCallback;

public class MainViewModel extends AppViewModel {
    /**
     * Receives only non-null alerts; nothing is posted on error or when the response carries none.
     */
    private ObservableValue<UserInitResp.Alert> alerts = new ObservableValue<>();

    public void requestUserInit(String requestTag) {
        // 请求接口
        PrayApi.getInstance(requestTag).fetchUserInit(new ResponseCallback<UserInitResp>() {
            @Override
            public void onError(String path, int code, String msg) {
                super.onError(path, code, msg);
                // Reports the failure through postDialog with the fixed code 10005 in place of the
                // received code, keeping the path and the message.
                postDialog(path, 10005, msg);
            }

            @Override
            public void onFinish(String path) {
                super.onFinish(path);
            }

            @Override
            public void onResult(String path, int code, String msg, @NonNull UserInitResp userInitResp) {
                // A nonzero code or a missing alert leaves the value unchanged.
                if (code == 0 && userInitResp != null && userInitResp.alert != null) {
                    alerts.postValue(userInitResp.alert);
                }
            }
        });
    }

    public ObservableValue<UserInitResp.Alert> getAlerts() {
        return alerts;
    }
}
