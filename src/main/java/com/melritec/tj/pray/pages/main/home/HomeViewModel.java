/*
 * Fetches the home luck data through PrayApi under the given request tag. A non-null result is
 * posted to homeData and reported with code 10003, a null result with 10002, and an error with
 * 10001. onFinish posts the request path as a message and clears the loading state.
 */
package com.melritec.tj.pray.pages.main.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.jalritra.library.network.ResponseCallback;

public class HomeViewModel extends AppViewModel {
    /**
     * Created once in the constructor and observed by HomeFragment; postValue lets the callback
     * update it from any thread.
     */
    private MutableLiveData<HomeResp> homeData;

    public HomeViewModel()
    {
        this.homeData = new MutableLiveData<>();
    }

    /**
     * showLoading turns on the loading state; tag is the request tag handed to PrayApi.
     */
    public void loadHome(String tag, boolean showLoading) {
        // With showLoading false the loading state is never turned on, but onFinish still posts
        // false.
        if (showLoading) {
            postLoading(true);
        }
        PrayApi.getInstance(tag).fetchLuckyTrend(new ResponseCallback<HomeResp>(){
            @Override
            public void onError(String path, int code, String msg) {
                super.onError(path, code, msg);
                // After the base error handling, the error is reported as 10001 with no message.
                postResult(path, 10001, null);
            }

            @Override
            public void onFinish(String path) {
                super.onFinish(path);
                postMessage(path);
                postLoading(false);
            }

            @Override
            public void onResult(String path, int code, String msg, @NonNull HomeResp result) {
                // Although the parameter is marked @NonNull, it is still checked; a null result
                // leaves homeData unchanged.
                if (result != null) {
                    homeData.postValue(result);
                    postResult(path, 10003, msg);
                } else {
                    postResult(path, 10002, msg);
                }
            }
        });
    }

    public MutableLiveData<HomeResp> getHomeData() {
        return homeData;
    }
}
