/*
 * Mutable event payload that pairs a ShareEventType tag with data of the generic type T; instances
 * are posted through EventBusHelper.post or postSticky.
 */
package com.jalritra.library.event;

public class EventMessage<T> {

    private ShareEventType type;

    private T data;

    public EventMessage(ShareEventType type, T data) {
        this.type = type;
        this.data = data;
    }

    public ShareEventType getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public void setType(ShareEventType type) {
        this.type = type;
    }

    public void setData(T data) {
        this.data = data;
    }
}
