/*
 * Tracks the app's live activities and whether any of them is visible, and tells registered
 * listeners when that changes. init hooks the Application lifecycle callbacks: creation appends to
 * the activities list and destruction removes from it, while a start/stop counter flips
 * isAppForeground and fires notifyAppForegroundChanged. When a destroy leaves the list empty,
 * notifyAllActivityDestoryed runs. The single instance comes from get(), and init must run with a
 * non-null Application before any state changes; until then the list stays empty and
 * isAppForeground stays false.
 */
package com.lanmerel.tv.log.act;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * Activity监听
 */
public final class ActivityMonitor {
    public boolean isAppForeground = false;
    /**
     * Ordered by creation, so the last element is the most recently created activity not yet
     * destroyed; the lifecycle callbacks and finishAllActivities change it.
     */
    public LinkedList<Activity> activities = new LinkedList<>();
    /**
     * Copy-on-write, so listeners can be added or removed from any thread while a notification
     * loop reads the list.
     */
    public CopyOnWriteArrayList<IActivityCallback> callbacks = new CopyOnWriteArrayList<>();

    public static class Inner {
        /**
         * Holder-class idiom: the instance is built by JVM class initialization the first time
         * get() touches Inner.
         */
        public static ActivityMonitor activityMonitor = new ActivityMonitor();
    }

    private ActivityMonitor() {
    }

    public static ActivityMonitor get() {
        return Inner.activityMonitor;
    }

    public ActivityMonitor init(Application application) {

        if (application == null) {
            return this;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Count of started but not yet stopped activities; going from 0 to 1 means foreground,
            // from 1 to 0 means background.
            public int activityReferences = 0;
            public boolean isActivityChangingConfigurations = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (++activityReferences == 1 && !isActivityChangingConfigurations) {
                    // App enters foreground
                    isAppForeground = true;
                    notifyAppForegroundChanged();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Set before the decrement so a rotation stays silent: the stop with the flag true
                // takes the count to 0 without notifying, the new instance's start takes it back
                // to 1, also without notifying, and the next ordinary stop resets the flag.
                isActivityChangingConfigurations = activity.isChangingConfigurations();
                if (--activityReferences == 0 && !isActivityChangingConfigurations) {
                    // App enters background
                    isAppForeground = false;
                    notifyAppForegroundChanged();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (activities.size() == 0) {
                    //全部Activity销毁
                    notifyAllActivityDestoryed();
                }
            }
        });
        return this;
    }

    public ActivityMonitor registerCallback(IActivityCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public ActivityMonitor unRegisterCallback(IActivityCallback callback) {
        callbacks.remove(callback);
        return this;
    }

    /**
     * Returns the last-created activity still in the list, which need not be the one on screen;
     * null before init or when none remain.
     */
    public Activity getTopActivity() {
        if (activities == null || activities.isEmpty()) {
            return null;
        }
        return activities.getLast();
    }

    public void finishTopActivity() {
        Activity topActivity = getTopActivity();
        if (topActivity != null) {
            topActivity.finish();
        }
    }

    public void finishAllActivities() {
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
            // Cleared at once, so getTopActivity returns null even before the finished activities
            // reach onActivityDestroyed.
            activities.clear();
        }
    }

    /**
     * 当前是否位于前台
     *
     * @return true表示当前位于前台
     */
    public boolean isApplicationForeground() {
        return isAppForeground;
    }


    public final void notifyAppForegroundChanged() {
        // Reads isAppForeground at call time and delivers it to listeners in registration order.
        for (int index = 0; index < callbacks.size(); ++index) {
            callbacks.get(index).onApplicationForegroundChanged(isAppForeground);
        }
    }

    public final void notifyAllActivityDestoryed() {
        for (int index = 0; index < callbacks.size(); ++index) {
            callbacks.get(index).onAllActivityDestoryed();
        }
    }

    public interface IActivityCallback {
        void onApplicationForegroundChanged(boolean foreground);

        void onAllActivityDestoryed();
    }
}
