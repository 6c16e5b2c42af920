/*
 * Fetches the about text through PrayApi and publishes it for AboutActivity. The callback forwards
 * errors as a dialog event, completion as a message event and success as a result event, each
 * carrying the request tag.
 */
package com.melritec.tj.pray.pages.about;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.vellalio.base.MVVM.ObservableValue;
import com.jalritra.library.network.ResponseCallback;

public class AboutViewModel extends AppViewModel {
    private ObservableValue<AboutResp> aboutLiveData = new ObservableValue<>();

    public void requestAbout(String requestTag){
        PrayApi.getInstance(requestTag).fetchAbout(new ResponseCallback<AboutResp>() {
            @Override
            public void onError(String tag, int code, String msg) {
                super.onError(tag, code, msg);
                postDialog(tag, 10005, msg);
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postMessage(tag);
            }

            @Override
            public void onResult(String tag, int code, String msg, @NonNull AboutResp resp) {
                // A non-zero code publishes nothing and sends no result event, so the screen keeps
                // its previous text.
                if(code != 0){
                    return;
                }
                aboutLiveData.postValue(resp);
                postResult(tag, 10003, msg);
            }
        });
    }

    public ObservableValue<AboutResp> getAboutLiveData() {
        return aboutLiveData;
    }
}
