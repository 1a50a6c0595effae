package com.media.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Posts runnables to a looper (the main looper by default) without the queue holding the
 * posting object: the queued message only reaches the runnable through a weak reference, and
 * this handler keeps the strong reference. When the owner of the WeakHandler is collected, its
 * pending runnables are dropped with it instead of leaking it.
 */
public class WeakHandler {

    private final Handler mExec;
    /** Strong references for the pending runnables, kept as long as this handler lives. */
    private final Map<Runnable, WeakRunnable> mRunnables = new IdentityHashMap<>();

    public WeakHandler() {
        this(Looper.getMainLooper());
    }

    public WeakHandler(Looper looper) {
        mExec = new Handler(looper);
    }

    public final boolean post(Runnable r) {
        return mExec.post(wrap(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrap(r), delayMillis);
    }

    public final boolean postAtTime(Runnable r, long uptimeMillis) {
        return mExec.postAtTime(wrap(r), uptimeMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return mExec.postAtFrontOfQueue(wrap(r));
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable weakRunnable;
        synchronized (mRunnables) {
            weakRunnable = mRunnables.remove(r);
        }
        if (weakRunnable != null) {
            mExec.removeCallbacks(weakRunnable);
        }
    }

    /** A null token removes every pending runnable and message. */
    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
        if (token == null) {
            synchronized (mRunnables) {
                mRunnables.clear();
            }
        }
    }

    public final boolean sendEmptyMessage(int what) {
        return mExec.sendEmptyMessage(what);
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    public final Looper getLooper() {
        return mExec.getLooper();
    }

    private WeakRunnable wrap(Runnable r) {
        if (r == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        WeakRunnable weakRunnable;
        synchronized (mRunnables) {
            weakRunnable = mRunnables.get(r);
            if (weakRunnable == null) {
                weakRunnable = new WeakRunnable(this, r);
                mRunnables.put(r, weakRunnable);
            }
        }
        return weakRunnable;
    }

    private void done(Runnable r) {
        synchronized (mRunnables) {
            mRunnables.remove(r);
        }
    }

    static final class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> mHandler;
        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(WeakHandler handler, Runnable delegate) {
            mHandler = new WeakReference<>(handler);
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            WeakHandler handler = mHandler.get();
            if (delegate == null || handler == null) {
                return;
            }
            // Forgotten before it runs, so a runnable that posts itself again gets a new entry.
            handler.done(delegate);
            delegate.run();
        }
    }
}
