package com.component.component_mall;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.component.module_base.BaseApp;
import com.lanmerel.tv.framework.screen.ScreenFit;

/** TEMPORARY until ShellApp is in the build. */
public class DevApp extends BaseApp {
    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) getApplicationInfo().nativeLibraryDir = new java.io.File(getApplicationInfo().dataDir, "lib/x86_64").getAbsolutePath();
        super.onCreate();
        try {
            for (String[] f : new String[][]{{"com.alibaba.android.arouter.launcher.ARouter", "hasInit"}, {"com.alibaba.android.arouter.launcher._ARouter", "hasInit"}, {"com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit"}}) {
                java.lang.reflect.Field fl = Class.forName(f[0]).getDeclaredField(f[1]);
                fl.setAccessible(true);
                fl.set(null, false);
            }
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
        ScreenFit.init(this, 375);
    }

    @Override
    public void initModuleApp(Application application) {
    }

    @Override
    public void initModuleData(Application application) {
    }
}
