package com.component.module_base;

import android.app.Application;
import android.content.Context;

/**
 * Base of the shell application and of every module application (AppConfig.moduleApps).
 * The shell runs as the process's Application: it keeps the application context, runs the
 * shared module set-up (BaseModuleInit) and registers itself for activity lifecycle callbacks
 * when it implements them. Module applications are only instantiated by name and get
 * initModuleApp / initModuleData called with the real application.
 */
public abstract class BaseApp extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        BaseModuleInit.init(this);
        if (this instanceof ActivityLifecycleCallbacks) {
            registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) this);
        }
    }

    /**
     * Module set-up that must run before any module's data set-up.
     */
    public abstract void initModuleApp(Application application);

    /**
     * Module data set-up, run after every module's initModuleApp.
     */
    public abstract void initModuleData(Application application);
}
