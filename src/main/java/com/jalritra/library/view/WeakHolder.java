/*
 * Keeps its value only weakly, so get returns null after set(null) or once the value has been
 * collected.
 */
package com.jalritra.library.view;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
    private WeakReference<T> reference;

    public T get() {
        return reference != null ? reference.get() : null;
    }

    public void set(T t) {
        this.reference = (t == null) ? null : new WeakReference<>(t);
    }
}
