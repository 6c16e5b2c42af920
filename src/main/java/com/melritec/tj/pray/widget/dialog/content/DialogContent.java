/*
 * Contract for a dialog body: given the host activity and the builder holding its settings, it
 * returns the root view to display.
 */
package com.melritec.tj.pray.widget.dialog.content;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.melritec.tj.pray.widget.dialog.DialogBuilder;

public interface DialogContent {
    public View createView(@NonNull Activity context, DialogBuilder builder);
}
