/*
 * Runs one app-wide countdown that ticks once a second on a java.util.Timer and reports the
 * seconds left to registered listeners. startCountdown sets the count and creates the Timer and
 * its task only if none exist. The task decrements the count under the object's lock, and reaching
 * zero calls reset, which empties the listener list and cancels the timer. Removing the last
 * listener also stops the timer, so listeners must be added again for each new countdown.
 */
package com.melritec.tj.pray.util;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
    private long remainingSeconds;
    private ArrayList<TimerWatchListener> listeners;
    private static final int TICK_STEP = 1;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Sets the count to -1 so any late notify reports 0 with finish true. It nulls the task and
     * timer so the next startCountdown creates new ones, since a cancelled Timer cannot be
     * scheduled again.
     */
    private void stopTimer() {
        remainingSeconds = -1;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private CountdownTimer() {
        initListeners();
    }

    private static final class SingletonHolder {
        private static final CountdownTimer INSTANCE = new CountdownTimer();
    }

    public static CountdownTimer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void initListeners() {
        listeners = new ArrayList<>();
    }

    public interface TimerWatchListener {
        void onTick(long secondsLeft, boolean finish);
    }

    /**
     * Runs on the caller's thread or the Timer thread while holding the lock; negative counts are
     * clamped to 0, and finish is true at 0 or below.
     */
    private synchronized void notifyListeners() {
        if (listeners.isEmpty()) {
            return;
        }
        for (TimerWatchListener l : listeners) {
            if (l != null) {
                long secondsLeft = remainingSeconds >= 0 ? remainingSeconds : 0;
                l.onTick(secondsLeft, remainingSeconds <= 0); // 到零之后代表倒计时结束了
            }
        }
    }

    /**
     * Ignores null and a listener already present by identity, so each listener is called once per
     * tick.
     */
    public synchronized void addTimerWatchListener(TimerWatchListener l) {
        if (l == null) {
            return;
        }
        for (TimerWatchListener timerWatchListener : listeners) {
            if (timerWatchListener != null && timerWatchListener == l) {
                return;
            }
        }
        listeners.add(l);
    }

    public synchronized void reset() {
        listeners.clear();
        stopTimer();
    }

    /**
     * startCountdown(3) notifies 3 at once. The task then starts with no delay and reports 3, 2
     * and 1 one second apart, then 0 with finish true before reset. A value below 1, such as 0,
     * gives a single finish notification and no timer. If a timer is already running, only the
     * count changes and the existing task keeps ticking.
     */
    public synchronized void startCountdown(long seconds) {
        remainingSeconds = seconds;
        if (seconds < TICK_STEP) {
            notifyListeners();
            return;
        }
        notifyListeners();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (CountdownTimer.this) {
                        notifyListeners();
                        if (remainingSeconds <= 0) {
                            reset();
                            return;
                        }
                        --remainingSeconds;
                    }
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, TICK_STEP * 1000L);
        }
    }

    /**
     * Stops the timer when the list is or becomes empty, so no ticks run without a listener.
     */
    public synchronized void removeTimerWatchListener(TimerWatchListener l) {
        if (listeners.isEmpty()) {
            stopTimer();
            return;
        }
        listeners.remove(l);
        if (listeners.isEmpty()) {
            stopTimer();
        }
    }
}
