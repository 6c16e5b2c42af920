/*
 * Callbacks that NetworkChangeReceiver invokes once per broadcast, the method chosen by current
 * connectivity.
 */
package com.vellalio.base.manager;

public interface ViewStateListener {
    void onNetworkConnected();

    void onNetworkDisconnected();
}
