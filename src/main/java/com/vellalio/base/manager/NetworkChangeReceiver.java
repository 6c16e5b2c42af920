/*
 * Relays connectivity broadcasts to a static, process-wide list of listeners. register creates one
 * receiver per context and records it so unregister can find it. Each broadcast re-checks
 * connectivity through NetworkUtils and calls every listener's connected or disconnected method.
 * The listeners are shared by all receivers, so with two contexts registered each broadcast
 * reaches every listener twice.
 */
package com.vellalio.base.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.vellalio.base.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the network comes and goes; each registered context holds one receiver.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write lets a listener add or remove listeners during onReceive's loop without
     * disturbing that loop.
     */
    private static final CopyOnWriteArrayList<ViewStateListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<Context, NetworkChangeReceiver> receivers = new HashMap<>();

    public static void register(Context context) {
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receivers.put(context, receiver);
    }

    public static void unregister(Context context) {
        NetworkChangeReceiver receiver = receivers.remove(context);
        // A context that was never registered is ignored.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public static void addListener(ViewStateListener listener) {
        // addIfAbsent keeps a listener from being added twice, and so from being called twice per
        // broadcast.
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(ViewStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkUtils.isNetworkAvailable(context);
        for (ViewStateListener listener : listeners) {
            if (connected) {
                listener.onNetworkConnected();
            } else {
                listener.onNetworkDisconnected();
            }
        }
    }
}
