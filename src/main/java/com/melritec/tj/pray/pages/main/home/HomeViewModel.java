package com.melritec.tj.pray.pages.main.home;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.jalritra.library.network.ResponseCallback;

public class HomeViewModel extends AppViewModel {
    private MutableLiveData<HomeResp> homeData;

    public HomeViewModel()
    {
        this.homeData = new MutableLiveData<>();
    }

    /**
     * z turns on the loading state; str is the request tag handed to PrayApi.
     */
    public void loadHome(String str, boolean z) {
        if (z) {
            postLoading(true);
        }
        PrayApi.getInstance(str).fetchLuckyTrend(new ResponseCallback<HomeResp>(){
            @Override
            public void onError(String str, int i, String str2) {
                super.onError(str, i, str2);
                // Observers tell the outcomes apart by code: 10001 after an error, 10002 for a
                // null result, 10003 on success.
                postResult(str, 10001, null);
            }

            @Override
            public void onFinish(String str) {
                // Loading is turned off here and nowhere in onResult or onError.
                super.onFinish(str);
                postMessage(str);
                postLoading(false);
            }

            @Override
            public void onResult(String str, int i, String str2, @NonNull HomeResp result) {
                // The result is still checked for null despite the annotation, and a null result
                // posts 10002.
                if (result != null) {
                    homeData.postValue(result);
                    postResult(str, 10003, str2);
                } else {
                    postResult(str, 10002, str2);
                }
            }
        });
    }

    public MutableLiveData<HomeResp> getHomeData() {
        return homeData;
    }
}
