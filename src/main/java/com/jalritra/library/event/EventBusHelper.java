/*
 * Thin static wrappers over the default EventBus instance: subscribers register and unregister,
 * and posts deliver EventMessage objects, with postSticky also keeping the last event for
 * subscribers that register later.
 */
package com.jalritra.library.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void post(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(EventMessage event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

}
