/*
 * A ViewModel that can also observe a lifecycle; onDestroy is an empty hook that runs on
 * ON_DESTROY once this is registered as an observer.
 */
package com.vellalio.base.MVVM.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
