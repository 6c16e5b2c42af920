package com.jalritra.library.view;

public interface ScrollStateListener {

    /**
     * Idle state.
     */
    int STATE_IDLE = 0;
    /**
     * Dragging state.
     */
    int STATE_DRAGGING = 1;
    /**
     * Settling state.
     */
    int STATE_SETTLING = 2;

    /**
     * Called with one of the STATE_* constants.
     */
    void onStateEntered(int state);

    /**
     * Takes the same STATE_* constants as onStateEntered.
     */
    void onStateExited(int state);

}
