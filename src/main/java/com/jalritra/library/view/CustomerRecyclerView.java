/*
 * RecyclerView that checks the shared ToggleFlag before intercepting touches: while the flag is
 * set, interception is declined so children keep the gesture; otherwise RecyclerView's own logic
 * decides.
 */
package com.jalritra.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomerRecyclerView extends RecyclerView {
    public CustomerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Reset at each new gesture, so a flag left over from an earlier gesture cannot block this
        // one.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            ToggleFlag.clearFlag();
        }
        if (ToggleFlag.isFlagSet()){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
