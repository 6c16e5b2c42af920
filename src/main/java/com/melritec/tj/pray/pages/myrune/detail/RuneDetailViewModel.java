/*
 * Issues the three rune requests through PrayApi under the caller's tag and delivers each outcome
 * on its own LiveData: the loaded detail, the detail after a free fetch, and the user info after
 * using a rune. Failures go through postDialog or postResult, and onFinish clears the loading
 * state for every request. Keeping the fetched detail on a separate LiveData lets the activity
 * tell a plain load apart from a successful fetch.
 */
package com.melritec.tj.pray.pages.myrune.detail;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.manager.account.UserInfo;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailReq;
import com.melritec.tj.pray.pages.myrune.model.RuneDetailResp;
import com.melritec.tj.pray.pages.myrune.model.UseRuneRsp;
import com.melritec.tj.pray.pages.pay.PayViewModel;
import com.vellalio.base.MVVM.MvvmLiveData;
import com.jalritra.library.network.ResponseCallback;

public class RuneDetailViewModel extends PayViewModel {
    private static final String TAG2 = "RuneDetailViewModel";

    /**
     * Also used as a flag: whether it already holds a value decides how a later load failure is
     * reported.
     */
    MvvmLiveData<RuneDetailResp> runeDetailLiveData = new MvvmLiveData<>();
    MvvmLiveData<RuneDetailResp> freshRuneLiveData = new MvvmLiveData<>();
    MvvmLiveData<UserInfo> userInfoLiveData = new MvvmLiveData<>();

    public void loadRuneDetail(String tag, long runeId) {
        PrayApi.getInstance(tag).fetchRuneDetail(new RuneDetailReq(runeId), new ResponseCallback<RuneDetailResp>() {
            @Override
            public void onError(String tag, int code, String msg) {
                super.onError(tag, code, msg);
                // When a detail is already loaded, the error goes to postDialog with 10005; on a
                // first load it goes to postResult with 10002. onResult repeats the same choice
                // for failed responses.
                if (runeDetailLiveData.getValue() != null) {
                    postDialog(tag, 10005, msg);
                } else {
                    postResult(tag, 10002, msg);
                }
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postLoading(false);
            }

            @Override
            public void onResult(String tag, int code, String msg, @NonNull RuneDetailResp runeDetailResp) {
                // Success needs both code 0 and a body. Anything else counts as a failure, even
                // when the request itself completed.
                if (code == 0 && runeDetailResp != null) {
                    runeDetailLiveData.postValue(runeDetailResp);
                } else {
                    if (runeDetailLiveData.getValue() != null) {
                        postDialog(tag, 10005, msg);
                    } else {
                        postResult(tag, 10002, msg);
                    }
                }
            }
        });
    }

    public void fetchRune(String tag, long id) {
        // Loading is shown before the request and cleared in onFinish.
        postLoading(true);
        PrayApi.getInstance(tag).freeUseRune(new RuneDetailReq(id), new ResponseCallback<RuneDetailResp>() {
            @Override
            public void onError(String tag, int code, String msg) {
                super.onError(tag, code, msg);
                postDialog(tag, 10005, msg);
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postLoading(false);
            }

            @Override
            public void onResult(String tag, int code, String msg, @NonNull RuneDetailResp runeDetailResp) {
                if (code == 0 && runeDetailResp != null) {
                    // Posted to freshRuneLiveData rather than runeDetailLiveData, so the
                    // activity's observer can mark the page refreshed.
                    freshRuneLiveData.postValue(runeDetailResp);
                } else {
                    postDialog(tag, 10005, msg);
                }
            }
        });
    }

    public void useRune(String tag, long runeId) {

        postLoading(true);
        PrayApi.getInstance(tag).useRune(new RuneDetailReq(runeId), new ResponseCallback<UseRuneRsp>() {
            @Override
            public void onError(String tag, int code, String msg) {
                super.onError(tag, code, msg);
                postDialog(tag, 10005, msg);
            }

            @Override
            public void onFinish(String tag) {
                super.onFinish(tag);
                postLoading(false);
            }

            @Override
            public void onResult(String tag, int code, String msg, @NonNull UseRuneRsp useRuneRsp) {
                // The response must carry userInfo, because the activity copies its runeId onto
                // the cached user. A reply without userInfo is reported through postDialog like
                // any other failure.
                if (code == 0 && useRuneRsp != null && useRuneRsp.userInfo != null) {
                    userInfoLiveData.postValue(useRuneRsp.userInfo);
                } else {
                    postDialog(tag, 10005, msg);
                }
            }
        });
    }
}
