/*
 * Process-wide boolean flag kept in a lazily created singleton. The static setFlag, clearFlag and
 * isFlagSet all act on that one instance, and the volatile field makes a write on one thread
 * visible to readers on other threads.
 */
package com.jalritra.library.view;

public class ToggleFlag {
    private volatile boolean flag = false;

    private ToggleFlag() {
    }

    /**
     * The holder class is initialized only on the first getInstance call, which creates the
     * instance once without locking.
     */
    private static class InstanceHolder {
        private static final ToggleFlag INSTANCE = new ToggleFlag();
    }

    public static ToggleFlag getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean isFlagSet() {
        return getInstance().readFlag();
    }

    private boolean readFlag() {
        return flag;
    }

    public static void clearFlag() {
        getInstance().unsetFlag();
    }

    private void unsetFlag() {
        flag = false;
    }

    public static void setFlag() {
        getInstance().markFlag();
    }

    private void markFlag() {
        flag = true;
    }
}
