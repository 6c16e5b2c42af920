/*
 * A text button that counts down in whole seconds. setSecondsInFuture builds the timer, and start
 * (also run by a click) disables the view and starts it. Each tick writes the remaining seconds as
 * text, such as "59s". When the countdown expires, is cancelled or is finished, the view is
 * re-enabled and its text goes back to what it held at construction. The enabled flag doubles as
 * the running state that isStarted reads, and setSecondsInFuture must be called before start.
 */
package com.melritec.tj.pray.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@SuppressLint("AppCompatCustomView")
public class CountDownView extends TextView {

    private OnGetCodeListener mOnGetCodeListener;
    private CountDownTimer mCountDown;
    private boolean mIsTicking = false;
    /**
     * Text captured in init from XML or the default text, and restored whenever a countdown ends.
     */
    private String mInitText;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void handleClick(View view) {
        start(true);
    }

    private void init() {
        this.setGravity(Gravity.CENTER);
        // A click starts with notify true; while the countdown runs the view is disabled, so taps
        // deliver no click and cannot start it twice.
        this.setOnClickListener(this::handleClick);
        mInitText = getText().toString();
    }

    public void cancel() {
        mCountDown.cancel();
        setEnabled(true);
        setText(mInitText);
    }

    public void finish() {
        // Stops the ticks, then runs the same path as natural expiry, so the listener's onFinish
        // fires too.
        mCountDown.cancel();
        mCountDown.onFinish();
        setEnabled(true);
        setText(mInitText);
    }

    public boolean isStarted() {
        // Running is inferred from the disabled state that start sets and each end path clears.
        return !this.isEnabled();
    }

    public void setOnGetCodeListener(OnGetCodeListener onGetCodeListener) {
        mOnGetCodeListener = onGetCodeListener;
    }

    public void setSecondsInFuture(long seconds) {
        // Example: seconds 60 gives a 60000 ms timer with a tick every 1000 ms.
        mCountDown = new CountDownTimer(seconds * DateUtils.SECOND_IN_MILLIS, DateUtils.SECOND_IN_MILLIS) {

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(mInitText);
                if (mOnGetCodeListener != null) {
                    mOnGetCodeListener.onFinish();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 59400 ms shows "59s".
                setText((millisUntilFinished / DateUtils.SECOND_IN_MILLIS) + "s");
            }
        };
    }

    public void start(boolean notify) {
        // With no timer built yet, a stack trace is printed and the method returns, leaving the
        // view enabled and the listener unnotified.
        if (mCountDown == null) {
            new Exception("请先设置倒计时时长").printStackTrace();
            return;
        }
        setEnabled(false);
        mCountDown.start();
        // notify false restarts the countdown silently, without calling onStart.
        if (notify && mOnGetCodeListener != null) {
            mOnGetCodeListener.onStart();
        }
    }


    public interface OnGetCodeListener {
        void onFinish();

        void onStart();
    }
}
