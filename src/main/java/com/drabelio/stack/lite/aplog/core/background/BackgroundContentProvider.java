/*
 * Tracks whether the app has any started activity and keeps the static isBackground flag in step;
 * the behavior appender reads that flag to write entries at once. When the last started activity
 * stops, or the screen turns off, it asks the log context to upload, first initializing the
 * LoggerFactory if needed. Android creates content providers during application start, so onCreate
 * registers both listeners early.
 */
package com.drabelio.stack.lite.aplog.core.background;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drabelio.stack.lite.aplog.LoggerFactory;
import com.drabelio.stack.lite.aplog.core.ILogContext;
import com.drabelio.stack.lite.aplog.core.logcat.TraceLogger;

public class BackgroundContentProvider extends EmptyContentProvider
        implements Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities: with A and B started the count is 2; stopping A leaves 1
     * and the app stays in the foreground, stopping B reaches 0 and triggers an upload.
     */
    private static int sVisible = 0;
    /**
     * Starts false, so the app counts as foreground until an activity stops.
     */
    public static boolean isBackground = false;

    @Override
    public boolean onCreate() {
        registerScreenLockListener();
        Context context = getContext().getApplicationContext();
        // Lifecycle callbacks can only be registered on an Application; with any other context
        // only the screen-off trigger is active.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
        return true;
    }

    // register screen lock listener.
    private void registerScreenLockListener() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    triggerUploadLog(context.getApplicationContext());
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sVisible++;
        if (sVisible >= 1) {
            isBackground = false;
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
        sVisible--;
        if (sVisible <= 0) {
            isBackground = true;
            //go to background.
            triggerUploadLog(activity.getApplicationContext());
        }
    }

    private void triggerUploadLog(Context context) {
        TraceLogger.v("go to background.");
        LoggerFactory logFactory = LoggerFactory.instance();
        if (logFactory.isHasInitialize()) {
            // trigger upload log.
            ILogContext logContext = logFactory.getLogContext();
            logContext.triggerUpload();
        } else {
            // If the logger is not set up yet, it is initialized with the application context
            // before the upload is requested.
            logFactory.initialize(context);
            logFactory.getLogContext().triggerUpload();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
