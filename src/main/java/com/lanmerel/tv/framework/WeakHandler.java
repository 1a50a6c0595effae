package com.lanmerel.tv.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Handler wrapper that keeps no hard reference from the message queue to the posted runnables:
 * the queue holds a wrapper that reaches the runnable weakly, while this object keeps the
 * runnables until they have run or are removed. Dropping the WeakHandler therefore lets its
 * runnables (and whatever they capture) be collected.
 */
public class WeakHandler {

    private final Handler mExec;
    private final Map<Runnable, WeakRunnable> mRunnables = new IdentityHashMap<>();

    public WeakHandler() {
        mExec = new Handler();
    }

    public WeakHandler(@NonNull Looper looper) {
        mExec = new Handler(looper);
    }

    public WeakHandler(@NonNull Looper looper, Handler.Callback callback) {
        mExec = new Handler(looper, callback);
    }

    private WeakRunnable wrap(@NonNull Runnable r) {
        synchronized (mRunnables) {
            WeakRunnable weak = mRunnables.get(r);
            if (weak == null) {
                weak = new WeakRunnable(this, r);
                mRunnables.put(r, weak);
            }
            weak.pending++;
            return weak;
        }
    }

    private WeakRunnable unwrap(Runnable r) {
        synchronized (mRunnables) {
            return mRunnables.remove(r);
        }
    }

    private void ran(Runnable r, WeakRunnable weak) {
        synchronized (mRunnables) {
            // A runnable posted again before it ran is queued once per post; it stays here,
            // removable, until its last queued post has run.
            if (mRunnables.get(r) == weak && --weak.pending <= 0) {
                mRunnables.remove(r);
            }
        }
    }

    public final boolean post(@NonNull Runnable r) {
        return mExec.post(wrap(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return mExec.postAtTime(wrap(r), uptimeMillis);
    }

    public final boolean postAtTime(@NonNull Runnable r, Object token, long uptimeMillis) {
        return mExec.postAtTime(wrap(r), token, uptimeMillis);
    }

    public final boolean postDelayed(@NonNull Runnable r, long delayMillis) {
        return mExec.postDelayed(wrap(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(@NonNull Runnable r) {
        return mExec.postAtFrontOfQueue(wrap(r));
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable weak = unwrap(r);
        if (weak != null) {
            mExec.removeCallbacks(weak);
        }
    }

    public final void removeCallbacks(Runnable r, Object token) {
        WeakRunnable weak = unwrap(r);
        if (weak != null) {
            mExec.removeCallbacks(weak, token);
        }
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    public final void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    public final void removeCallbacksAndMessages(Object token) {
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
        mExec.removeCallbacksAndMessages(token);
    }

    public final Looper getLooper() {
        return mExec.getLooper();
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mHandler;
        private final WeakReference<Runnable> mDelegate;
        /** Posts of this wrapper not yet run; guarded by the handler's mRunnables. */
        int pending;

        WeakRunnable(WeakHandler handler, Runnable delegate) {
            mHandler = new WeakReference<>(handler);
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            WeakHandler handler = mHandler.get();
            if (handler != null && delegate != null) {
                handler.ran(delegate, this);
            }
            if (delegate != null) {
                delegate.run();
            }
        }
    }
}
