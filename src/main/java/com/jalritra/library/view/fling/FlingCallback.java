/*
 * Receives one fling step: the view, an initial x/y pair and the current x/y.
 */
package com.jalritra.library.view.fling;

import android.view.View;

public interface FlingCallback {
    void onFling(View view, int initX, int initY, int x, int y);
}
