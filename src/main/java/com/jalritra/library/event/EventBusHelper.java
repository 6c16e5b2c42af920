package com.jalritra.library.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus工具
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.f().v(subscriber);
    }

    /**
     * Every event is an EventMessage, so subscribers must tell events apart by type, not class.
     */
    public static void post(EventMessage event) {
        EventBus.f().q(event);
    }

    public static void postSticky(EventMessage event) {
        EventBus.f().t(event);
    }

    public static void unregister(Object subscriber) {
        EventBus.f().A(subscriber);
    }

}
