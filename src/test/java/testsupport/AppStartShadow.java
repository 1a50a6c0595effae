package testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.app.Instrumentation;
import android.content.pm.ApplicationInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import android.os.LocaleList;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host's part of starting the app's process, before the application's onCreate
 * (registered in robolectric.properties):
 * - A device gives every app a native library directory (ApplicationInfo.nativeLibraryDir,
 *   ".../lib/arm64" on 64-bit Arm, ".../lib/x86_64" on x86); Robolectric leaves it null. It is
 *   filled in as a device of the host's architecture would (BaseModuleInit reads it to pick the
 *   player libraries; the stand-in libraries themselves load from java.library.path).
 * - A device starts each app run in a new process; Robolectric keeps the classes, and so the
 *   static state, of the previous test. ARouter keeps its "initialised" flags, application
 *   context and route tables in statics, so ShellApp's ARouter.init would be skipped and the
 *   routes would start activities from the previous test's application. Those statics are put
 *   back to a new process's state.
 * - The same holds for the app's cache (CacheHelper's static instance), its open activities
 *   list and network listeners (module_base), and the default locale that LanContextWrapper sets
 *   process-wide and on the application resources' configuration (a language switch in one test
 *   showed English in the next).
 * - The stand-in backend runs on this machine before the app starts (its start requests go there).
 * - A device's MediaPlayer reads the media of any data source it is given; Robolectric's knows
 *   none and throws at setDataSource. Every source is taken as a short clip (1 s, prepared at
 *   once), so prepare() succeeds and start() plays to its completion (the scan page's beep).
 *   A test may give its sources other media (ShadowMediaPlayer.setMediaInfoProvider).
 */
@Implements(Instrumentation.class)
public class AppStartShadow extends ShadowInstrumentation {

    @RealObject
    private Instrumentation realInstrumentation;

    @Implementation
    protected void callApplicationOnCreate(Application app) {
        ApplicationInfo info = app.getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            String abi = System.getProperty("os.arch", "").contains("aarch64") ? "arm64" : "x86_64";
            info.nativeLibraryDir = new File(info.dataDir, "lib/" + abi).getAbsolutePath();
        }
        freshRouter();
        freshCaches();
        freshAppState(app);
        standin.backend.Backend.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        reflector(InstrumentationReflector.class, realInstrumentation).callApplicationOnCreate(app);
        mainThreadCrashesFailTheTest();
    }

    /**
     * On a device a crash on the main thread reaches the app's handler, whose crash prevention
     * re-enters the main looper (L). Robolectric's main looper runs only when a test idles it, so
     * that nested loop would wait forever: a main-thread crash is thrown to the test instead.
     */
    static void mainThreadCrashesFailTheTest() {
        Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread main = android.os.Looper.getMainLooper().getThread();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (thread == main) {
                throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
            }
            if (app != null) {
                app.uncaughtException(thread, e);
            }
        });
        main.setUncaughtExceptionHandler(null);
    }

    static void freshRouter() {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's process state can't be reset", e);
        }
    }

    /** The app's disk and mmap stores are process statics too: a new process opens them from its own files. */
    static void freshCaches() {
        try {
            setStatic("lanmerel.tv.cache.CacheHelper$Inner", "cacheHelper", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the cache's process state can't be reset", e);
        }
    }

    /** The default locales of the JVM before any app changed them. */
    static LocaleList initialLocales;

    static void freshAppState(Application app) {
        if (initialLocales == null) {
            initialLocales = LocaleList.getDefault();
        } else {
            // LanContextWrapper sets the process default and the application resources'
            // configuration object in place; both outlive the test here.
            LocaleList.setDefault(initialLocales);
            app.getResources().getConfiguration().setLocales(initialLocales);
            android.content.res.Resources.getSystem().getConfiguration().setLocales(initialLocales);
        }
        try {
            setStatic("com.component.module_base.utils.ActivityUtils", "instance", null);
            Class<?> netUtils = Class.forName("com.component.module_base.utils.NetUtils");
            ((java.util.List<?>) netUtils.getField("listeners").get(null)).clear();
            netUtils.getField("lastState").set(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's process state can't be reset", e);
        }
    }

    static void setStatic(String className, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @ForType(Instrumentation.class)
    interface InstrumentationReflector {
        @Direct
        void callApplicationOnCreate(Application app);
    }
}
