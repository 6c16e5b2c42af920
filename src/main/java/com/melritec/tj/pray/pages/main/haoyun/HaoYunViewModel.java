/*
 * Loads one store page through PrayApi and publishes it in storeData for HaoYunFragment. A page-1
 * result with neither runes nor banners is not published; like a failed page 1, it only posts a
 * result. A non-zero code on a later page posts no result, and onFinish's postMessage ends the
 * request.
 */
package com.melritec.tj.pray.pages.main.haoyun;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunBannerItem;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunRunesItem;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunStoreRsp;
import com.vellalio.base.MVVM.MvvmLiveData;
import com.jalritra.library.network.ResponseCallback;

import java.util.List;

public class HaoYunViewModel extends AppViewModel {
    private MvvmLiveData<HaoYunStoreRsp> storeData = new MvvmLiveData<>();
    /**
     * The callback captures pageIndex, so its checks use the requested page, not the fragment's
     * current field.
     */
    public void loadStore(String requestTag, int pageIndex){
        PrayApi prayApi = PrayApi.getInstance(requestTag);
        prayApi.fetchRuneStore(pageIndex, new ResponseCallback<HaoYunStoreRsp>() {
            @Override
            public void onError(String tag, int code, String errormsg) {
                super.onError(tag, code, errormsg);
                // Posts the same result for every page, unlike the non-zero-code branch below.
                postResult(tag, 10001,errormsg );
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postMessage(tag);
            }

            @Override
            public void onResult(String tag, int code, String errormsg, @NonNull HaoYunStoreRsp response) {

                if(code == 0){
                    if(pageIndex == 1){
                        List<HaoYunRunesItem> runes = response.runes;
                        List<HaoYunBannerItem> banners = response.banners;
                        // Null or empty runes and banners on page 1 count as an empty store, so
                        // the fragment keeps its previous list.
                        if((runes == null || runes.isEmpty())
                                && (banners == null || banners.isEmpty())){
                            postResult(tag, 10002,errormsg );
                            return;
                        }
                    }
                    storeData.postValue(response);
                    postResult(tag, 10003,errormsg );
                }else {
                    if(pageIndex == 1){
                        postResult(tag, 10002,errormsg );
                    }
                }
            }
        });
    }

    public MvvmLiveData<HaoYunStoreRsp> getStoreData() {
        return storeData;
    }
}
