package com.component.module_base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.component.module_base.utils.ActivityUtils;

/**
 * Base of the shell application and of every module application (AppConfig.moduleApps).
 * The shell runs as the process's Application: it keeps the application context, runs the
 * shared module set-up (BaseModuleInit) and registers itself for the activity lifecycle (the
 * callbacks here do nothing; the shell overrides the ones it reports on), and the open
 * activities list of ActivityUtils. Module applications are only instantiated by name and get
 * initModuleApp / initModuleData called with the real application.
 */
public abstract class BaseApp extends Application implements Application.ActivityLifecycleCallbacks {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        BaseModuleInit.init(this);
        registerActivityLifecycleCallbacks(ActivityUtils.getInstance());
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Module set-up that must run before any module's data set-up.
     */
    public abstract void initModuleApp(Application application);

    /**
     * Module data set-up, run after every module's initModuleApp.
     */
    public abstract void initModuleData(Application application);

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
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
    }
}
