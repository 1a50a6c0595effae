// Stand-in for the Umeng push SDK's com.umeng.message.proguard.ActivityLifecycleListener, which
// com.umeng.message.proguard.ActivityTracker creates and calls. The push SDK reports these events
// to its push service; there is no such service here, so the events end here.
package com.umeng.message.proguard;

import android.app.Activity;

public class ActivityLifecycleListener {

    public void onStarted(Activity activity) {
    }

    public void onResumed(Activity activity) {
    }

    public void onDestroyed(Activity activity) {
    }
}
