/*
 * DNS resolver that bounds each lookup in time: it runs the system lookup on a new thread for each
 * call and waits at most timeoutMillis for the result.
 */
package com.jalritra.library.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class TimeoutDns implements Dns {

    private long timeoutMillis;

    public TimeoutDns(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public List<InetAddress> lookup(final String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            FutureTask<List<InetAddress>> task = new FutureTask<>(new Callable<List<InetAddress>>() {
                @Override
                public List<InetAddress> call() throws Exception {
                        return Arrays.asList(InetAddress.getAllByName(hostname));
                }
            });
            new Thread(task).start();
            // A timeout, an interruption and a lookup failure all reach the catch, which rethrows
            // them as UnknownHostException with the original exception as cause, as OkHttp's Dns
            // interface declares.
            return task.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            UnknownHostException uhe = new UnknownHostException("网络超时");
            uhe.initCause(e);
            throw uhe;
        }
    }
}
