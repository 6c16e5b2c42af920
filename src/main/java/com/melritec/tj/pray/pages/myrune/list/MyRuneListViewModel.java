/*
 * Loads the user's runes page by page and publishes the accumulated list and a has-more flag as
 * live data. Each loadRunes call takes the caller's request object, resets its paging when
 * refreshing, and advances its page and token after every non-empty response. Repeated calls with
 * the same request therefore walk through the pages. Errors and empty first pages are reported as
 * result codes, while an empty later page only turns has-more off.
 */
package com.melritec.tj.pray.pages.myrune.list;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.mvvm.viewmodel.AppViewModel;
import com.melritec.tj.pray.network.AppBaseListReq;
import com.melritec.tj.pray.network.PrayApi;
import com.melritec.tj.pray.pages.myrune.model.MyRuneListReq;
import com.melritec.tj.pray.pages.myrune.model.MyRuneListResp;
import com.melritec.tj.pray.pages.myrune.model.RuneItem;
import com.vellalio.base.MVVM.MvvmLiveData;
import com.jalritra.library.network.ResponseCallback;

import java.util.ArrayList;

public class MyRuneListViewModel  extends AppViewModel {
    /**
     * Holds every item loaded since the last non-empty refresh; the same instance is posted to
     * runesLiveData each time.
     */
    private ArrayList<RuneItem> runeList = new ArrayList<>();

    private MvvmLiveData<ArrayList<RuneItem>> runesLiveData = new MvvmLiveData<ArrayList<RuneItem>>();
    private MvvmLiveData<Boolean> hasMoreLiveData = new MvvmLiveData<Boolean>();

    public void loadRunes(String requestTag, MyRuneListReq request, boolean refresh) {
        if(refresh) {
            // A refresh restarts paging at page 1 and clears the page token before the call is
            // made.
            request.page = 1;
            request.pageToken = "";
        }

        PrayApi.getInstance(requestTag)
                .fetchMyRunes(request,
                        new ResponseCallback<MyRuneListResp>() {
                            @Override
                            public void onError(String requestTag, int code, String msg) {
                                super.onError(requestTag, code, msg);
                                // Only a failed refresh posts a result; a failed load-more leaves
                                // the list and has-more untouched.
                                if(refresh) {
                                    postResult(requestTag, 10001, null);
                                }
                            }

                            @Override
                            public void onFinish(String requestTag) {
                                super.onFinish(requestTag);
                                postMessage(requestTag);
                            }

                            @Override
                            public void onResult(String requestTag, int code, String message, @NonNull MyRuneListResp data) {
                                // An empty or missing list goes to the else branch, so the list
                                // and the paging only change when a page has items.
                                if (null != data && null != data.list && data.list.size() > 0) {
                                    if (refresh) {
                                        // Cleared only here, after a non-empty first page has
                                        // arrived, so the old items stay until their replacements
                                        // exist.
                                        runeList.clear();
                                    }
                                    boolean hasMore = false;
                                    if (null != data.list) {
                                        runeList.addAll(data.list);
                                        request.page++;
                                        request.pageToken = data.pageToken;
                                        // A page at least PAGE_SIZE long keeps load-more on; a
                                        // shorter page ends paging.
                                        hasMore = data.list.size() >= AppBaseListReq.PAGE_SIZE;
                                    }
                                    hasMoreLiveData.postValue(hasMore);
                                    runesLiveData.postValue(runeList);
                                    postResult(requestTag, 10003, null);
                                } else {
                                    // An empty first page posts a result code and leaves the list
                                    // as it was; an empty later page turns has-more off.
                                    if(refresh) {
                                        postResult(requestTag, 10002, null);
                                    } else {
                                        hasMoreLiveData.postValue(false);
                                    }
                                }
                            }
                        });
    }

    public MvvmLiveData<Boolean> getHasMore() {
        return hasMoreLiveData;
    }

    public MvvmLiveData<ArrayList<RuneItem>> getRunes() {
        return runesLiveData;
    }
}
