/*
 * Fetches one rune's detail through PrayApi and publishes a successful response in runeDetailData,
 * which FuFragment observes. How a failure is reported depends on whether a detail was already
 * published. If one was, postDialog passes the server message; if not, postResult passes the
 * no-network text. onFinish closes each request with postMessage.
 */
package com.melritec.tj.pray.pages.main.fu;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailReq;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.vellalio.base.MVVM.MvvmLiveData;
import com.vellalio.base.MVVM.application.AppContext;
import com.jalritra.library.network.ResponseCallback;

public class FuViewModel extends AppViewModel {
    /**
     * Package-private so the fragment can read it directly. postValue lets the callback hand over
     * the value off the main thread.
     */
    MvvmLiveData<RuneDetailResp> runeDetailData = new MvvmLiveData<>();

    public void loadRuneDetail(String requestTag,long runeId){
        PrayApi prayApi = PrayApi.getInstance(requestTag);
        prayApi.fetchRuneDetail(new RuneDetailReq(runeId), new ResponseCallback<RuneDetailResp>() {
            @Override
            public void onError(String requestTag, int code, String errormsg) {
                super.onError(requestTag, code, errormsg);
                // Failed results below make the same choice, so both failure paths behave alike.
                if(runeDetailData.getValue() != null){
                    postDialog(requestTag, 10005,errormsg );
                }else {
                    postResult(requestTag, 10002, AppContext.getString(R.string.no_net_desc));
                }
            }

            @Override
            public void onFinish(String requestTag) {
                super.onFinish(requestTag);
                postMessage(requestTag);
            }

            @Override
            public void onResult(String requestTag, int code, String errormsg, @NonNull RuneDetailResp response) {
                // A zero code with a null body falls into the failure branch.
                if(code == 0 && response != null){
                    runeDetailData.postValue(response);
                    postResult(requestTag, 10003, errormsg);
                }else {
                    if(runeDetailData.getValue() != null){
                        postDialog(requestTag, 10005,errormsg );
                    }else {
                        postResult(requestTag, 10002, AppContext.getString(R.string.no_net_desc));
                    }
                }
            }
        });
    }
}
