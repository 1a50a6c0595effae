/*
 * Tracks live activities in a LinkedList whose tail is the activity most recently moved up. The
 * lifecycle callbacks move an activity to the tail on create and on resume and drop it on destroy.
 * Every access goes through a lock on the list itself, and readers get a snapshot copy.
 */
package com.component.module_base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the application's open activities in start order (BaseApp registers it for the
 * activity lifecycle). The current activity is the one most recently created or resumed.
 */
public class ActivityUtils implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile ActivityUtils instance;

    public final LinkedList<Activity> activityList = new LinkedList<>();

    public static ActivityUtils getInstance() {
        if (instance == null) {
            synchronized (ActivityUtils.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new ActivityUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The top activity, or null when none is open.
     */
    public Activity getCurrentActivity() {
        synchronized (activityList) {
            return activityList.isEmpty() ? null : activityList.getLast();
        }
    }

    /**
     * A copy of the open activities, oldest first.
     */
    public List<Activity> getOpenedActivityList() {
        synchronized (activityList) {
            return new ArrayList<>(activityList);
        }
    }

    public void moveToTop(Activity activity) {
        synchronized (activityList) {
            // Removing before adding means moveToTop never leaves an activity in the list twice;
            // removing an absent activity changes nothing, so this serves both new and already
            // tracked activities.
            activityList.remove(activity);
            activityList.addLast(activity);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        synchronized (activityList) {
            // Destroyed activities leave the list so it keeps no reference to them; if this one
            // was the tail, the one before it becomes current.
            activityList.remove(activity);
        }
    }
}
