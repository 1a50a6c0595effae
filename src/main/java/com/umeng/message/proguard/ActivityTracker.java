/*
 * Tracks whether the app is in the foreground and which activity last resumed, using lifecycle
 * callbacks registered on the Application. A resume sets foreground at once, while a pause posts a
 * one-second delayed check on the main looper that clears foreground unless a later resume cancels
 * it. Nothing is tracked until register gets a non-null Application, and started, resumed and
 * destroyed events reach the listener only after init creates it.
 */
package com.umeng.message.proguard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class ActivityTracker {

    private ActivityLifecycleListener listener;
    /**
     * Bound to the main looper, so the background check runs on the same thread as the lifecycle
     * callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the tracker does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Starts paused and not foreground until the first resume arrives.
     */
    private boolean paused = true;
    private boolean foreground = false;
    private boolean registered = false;
    // Runs after a pause; if the app is still paused, it is no longer in the foreground.
    private final Runnable backgroundCheck = new Runnable() {
        @Override
        public void run() {
            // foreground stays true only if some activity resumed after the pause that posted
            // this check.
            foreground = foreground && !paused;
        }
    };
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (null != listener) {
                listener.onDestroyed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                paused = true;
                // Drops any earlier pending check, so only one is queued and the one-second delay
                // restarts from this pause.
                handler.removeCallbacks(backgroundCheck);
                // For example, a pause followed by a resume 300 ms later cancels this check, so
                // foreground never drops.
                handler.postDelayed(backgroundCheck, 1000L);
            } catch (Throwable ignored) {
            }
        }


        @Override
        public void onActivityResumed(Activity activity) {
            try {
                activityRef = new WeakReference<>(activity);
                paused = false;
                handler.removeCallbacks(backgroundCheck);
                foreground = true;
            } catch (Throwable ignored) {
            }
            if (null != listener) {
                listener.onResumed(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (null != listener) {
                listener.onStarted(activity);
            }

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    };

    private static final ActivityTracker instance = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return instance;
    }

    private ActivityTracker() {
    }
    public synchronized void register(Application application) {
        try {
            // Repeated calls do nothing, and the flag is set only after registration succeeds.
            if (null == application || registered) {
                return;
            }
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            registered = true;
        } catch (Throwable ignored) {

        }
    }

    /**
     * Until this runs, the listener is null and no events are forwarded.
     */
    public synchronized void init() {
        if (null != listener) {
            return;
        }
        listener = new ActivityLifecycleListener();
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Returns null before any resume or once the last resumed activity has been collected.
     */
    public Activity getTopActivity() {
        WeakReference<Activity> ref = activityRef;
        if(null != ref){
            return ref.get();
        }
        return null;
    }
}
