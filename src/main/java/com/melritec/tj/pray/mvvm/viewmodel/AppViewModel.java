/*
 * Base view model exposing four event channels (plain messages, a loading flag, results and dialog
 * requests) that subclasses fill through the post methods and views observe through the matching
 * getters.
 */
package com.melritec.tj.pray.mvvm.viewmodel;

import com.vellalio.base.MVVM.EventLiveData;
import com.vellalio.base.MVVM.viewmodel.BaseViewModel;

/**
 * 通知基类
 */
public abstract class AppViewModel extends BaseViewModel {

    /**
     * Each channel is created once per view model and never replaced, so an observer attached
     * through a getter stays attached to the same channel.
     */
    private EventLiveData<ResultData> resultEvent = new EventLiveData<>();
    private EventLiveData<Boolean> loadingState = new EventLiveData<>();
    private EventLiveData<String> messageEvent = new EventLiveData<>();
    private EventLiveData<ResultData> dialogEvent = new EventLiveData<>();

    public void postMessage(String msg) {
        messageEvent.postValue(msg);
    }

    /**
     * 是否显示加载
     */
    public void postLoading(boolean show) {
        loadingState.postValue(show);
    }

    /**
     * type is passed as ResultData's title.
     */
    public void postResult(String type, int code, String msg) {
        resultEvent.postValue(new ResultData(type, code, msg));
    }
    /**
     * Builds the same ResultData as postResult but sends it on the dialog channel, which keeps
     * result observers and dialog observers apart.
     */
    public void postDialog(String type, int code, String msg) {
        dialogEvent.postValue(new ResultData(type, code, msg));
    }

    public EventLiveData<String> getMessageEvent() {
        return messageEvent;
    }

    public EventLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public EventLiveData<ResultData> getResultEvent() {
        return resultEvent;
    }

    public EventLiveData<ResultData> getDialogEvent() {
        return dialogEvent;
    }
}
