// Stand-in for ZOLOZ's com.alipay.mobile.security.faceauth.model.DetectTimerTask (closed SDK, not
// served): a countdown on the main looper that reports the remaining milliseconds each second.
package com.alipay.mobile.security.faceauth.model;

import android.os.Handler;
import android.os.Looper;

public class DetectTimerTask {
    private static final int TICK = 1000;

    public interface TimerListener {
        void countdown(int remaining);
    }

    private final int timeout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private boolean running;
    private TimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remaining = Math.max(0, remaining - TICK);
            if (remaining == 0) {
                running = false;
            } else {
                handler.postDelayed(this, TICK);
            }
            if (listener != null) {
                listener.countdown(remaining);
            }
        }
    };

    public DetectTimerTask(int timeout) {
        this.timeout = timeout;
        this.remaining = timeout;
    }

    public void setTimerTaskListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        remaining = timeout;
    }

    public boolean isTimeOut() {
        return remaining <= 0;
    }
}
