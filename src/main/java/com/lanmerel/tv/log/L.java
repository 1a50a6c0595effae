/*
 * Sets up crash and ANR capture through xCrash, along with a log facade, logcat and network
 * capture helpers and an uploader, all reached through one static instance built by init. init
 * first stores the upload URL, storage path, callbacks and feature flags in static fields, then
 * constructs the instance. The constructor reads those fields to build the helpers and wires
 * xCrash callbacks that upload each new log and then notify CrashCallback; it can also chain a
 * handler that keeps the main thread looping after uncaught exceptions. Two executor tasks then
 * upload leftover logs and run the remote config, and every static facade does nothing, or returns
 * false, until INSTANCE is set.
 */
package com.lanmerel.tv.log;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lanmerel.tv.log.act.ActivityMonitor;
import com.lanmerel.tv.log.collect.LogcatHelper;
import com.lanmerel.tv.log.collect.NetHelper;
import com.lanmerel.tv.log.ep.ExceptionHelper;
import com.lanmerel.tv.log.logger.Logger;
import com.lanmerel.tv.log.logger.timber.TimberLogger;
import com.lanmerel.tv.log.uploader.CUploader;
import com.lanmerel.tv.log.uploader.Uploader;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.weishu.reflection.Reflection;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.XCrash;

public final class L {
    public static final String TAG = "crash";
    /**
     * Runtime switch set by trigger and cleared once all activities are destroyed; isOn ORs it
     * with ENABLE_ON_APP_START, and every upload and executeConfig check it at call time.
     */
    public static volatile boolean ON = false;
    public static volatile boolean ENABLE_ON_APP_START = false;
    /**
     * Starts true, but init overwrites it from the listener before the constructor reads it.
     */
    public static volatile boolean ENABLE_ON_CRASH_PREVENTION = true;/*开关-禁止崩溃*/
    public static String APPID;
    public static String APPVERSION;
    public static String logUploadUrl;
    public static String logStorePath;
    public static CrashCallback crashCallback;
    public static DynamicPropListener dynamicPropListener;
    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, taken as the constructor begins.
     */
    public static long STARTTIME;

    public static final String logPrefix = "tombstone";
    //xcrash:
    public static final String javaLogSuffix = ".java.xcrash";
    public static final String nativeLogSuffix = ".native.xcrash";
    public static final String traceLogSuffix = ".trace.xcrash";
    public static final String anrLogSuffix = ".anr.xcrash";

    /**
     * Assigned by the constructor that init runs, before its startup tasks, and volatile, so crash
     * callbacks and executor threads see the built instance.
     */
    public static volatile L INSTANCE = null;
    /**
     * Cached pool shared by the logcat and network helpers, the uploader and the two startup
     * tasks; it creates threads as tasks need them.
     */
    public final ExecutorService executor;
    public final Uploader uploader;
    public final Logger logger;
    public final LogcatHelper logcatHelper;
    public final NetHelper netHelper;
    /**
     * Built by init and set as the successor of xCrash's Java handler by dealWithExceptionHandler;
     * null before init.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Reads logStorePath and logUploadUrl, so it must only run through init, after those fields
     * are set.
     */
    public L(Application application) {
        // A failure here is only printed; construction goes on.
        try {
            Reflection.unseal(application);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        STARTTIME = SystemClock.elapsedRealtime();
        // When the monitor reports that every activity is destroyed, the key log is uploaded and
        // ON is cleared, so later uploads need ENABLE_ON_APP_START or a new trigger.
        ActivityMonitor.get().init(application).registerCallback(new ActivityMonitor.IActivityCallback() {
            @Override
            public void onApplicationForegroundChanged(boolean isForeground) {
            }

            @Override
            public void onAllActivityDestoryed() {
                // sendThenDeleteKeyLog checks isOn while it is being called, so clearing ON on the
                // next line stops only later uploads, not this one.
                sendThenDeleteKeyLog(new Uploader.OnUpListener() {
                    @Override
                    public void onCall(boolean success) {
                        e(TAG, "key log report:" + success);
                    }
                });
                ON = false;
            }
        });
        // APPID is set before the lookup, so it survives a failure; if getPackageInfo throws,
        // APPVERSION stays null and is passed to xCrash as it is.
        try {
            APPID = application.getPackageName();
            PackageInfo info = application.getPackageManager().getPackageInfo(APPID, 0);
            APPVERSION = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before the helpers and the uploader, which each receive it.
        executor = Executors.newCachedThreadPool();
        logger = new TimberLogger(logStorePath);
        logcatHelper = new LogcatHelper(logStorePath, executor);
        netHelper = new NetHelper(logStorePath, executor);
        uploader = new CUploader(logUploadUrl, logStorePath, executor);

        // Crash logs go under a crash folder inside logStorePath; with logStorePath "logs" that is
        // "logs/crash".
        XCrash.init(application, new XCrash.InitParameters()
                .setAppVersion(APPVERSION)
                //java崩溃
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsCountMax(10)
                .setJavaCallback(new ICrashCallback() {
                    @Override
                    public void onCrash(String logPath, String emergency) throws Exception {
                        // xCrash may pass an empty path; then the last file in the array from
                        // getJavaTombstones is used, and with no files the crash is neither
                        // uploaded nor reported to crashCallback.
                        if (TextUtils.isEmpty(logPath)) {
                            final File[] javaLogs = TombstoneManager.getJavaTombstones();
                            if (javaLogs.length == 0) {
                                return;
                            }
                            logPath = javaLogs[javaLogs.length - 1].getAbsolutePath();
                        }
                        if (TextUtils.isEmpty(logPath)) {
                            return;
                        }

                        e(TAG, "java crash deteched:" + logPath + ",emergency:" + emergency);
                        // logPath is reassigned above, so it is not effectively final, and the
                        // listener below can only capture this copy.
                        final String javaLogPath = logPath;
                        sendThenDeleteJavaCrashLog(logPath, new Uploader.OnUpListener() {
                            @Override
                            public void onCall(boolean success) {
                                e(TAG, "java crash log report:" + success);
                                try {
                                    // crashCallback runs inside the upload listener, so it fires
                                    // after the upload attempt, or at once with false when isOn is
                                    // false; its exceptions are printed and swallowed.
                                    if (crashCallback != null) {
                                        crashCallback.onJavaCrash(javaLogPath, emergency);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                //C++崩溃
                .setNativeRethrow(false)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(new ICrashCallback() {
                    @Override
                    public void onCrash(String logPath, String emergency) throws Exception {
                        e(TAG, "native crash deteched:" + logPath + ",emergency:" + emergency);
                        // Unlike the Java callback, an empty path is handed on to the uploader
                        // unchanged.
                        sendThenDeleteNativeCrashLog(logPath, new Uploader.OnUpListener() {
                            @Override
                            public void onCall(boolean success) {
                                e(TAG, "native crash log report:" + success);
                                try {
                                    if (crashCallback != null) {
                                        crashCallback.onNativeCrash(logPath, emergency);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                //ANR
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrCallback(new ICrashCallback() {
                    @Override
                    public void onCrash(String logPath, String emergency) throws Exception {
                        e(TAG, "ANR deteched:" + logPath + ",emergency:" + emergency);
                        sendThenDeleteANRLog(logPath, new Uploader.OnUpListener() {
                            @Override
                            public void onCall(boolean success) {
                                e(TAG, "anr log report:" + success);
                                try {
                                    if (crashCallback != null) {
                                        crashCallback.onANR(logPath, emergency);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                //log
                .setLogger(logger)
                //crash log 存储地址
                .setLogDir(logStorePath + File.separator + "crash")
                .setLogFileMaintainDelayMs(1000)
        );

        // init assigns the listener's value before constructing, so this check sees it.
        if (ENABLE_ON_CRASH_PREVENTION) {
            dealWithExceptionHandler();
        }

        // Published before the startup tasks, whose uploads need it.
        INSTANCE = this;

        // Runs off the calling thread, so init returns without listing or uploading files. Each
        // leftover java, native and ANR tombstone, then the key log, goes to the matching
        // sendThenDelete method; when isOn is false each listener gets false at once and nothing
        // reaches the uploader.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final File[] javaLogs = TombstoneManager.getJavaTombstones();
                for (final File javaLog : javaLogs) {
                    sendThenDeleteJavaCrashLog(javaLog.getAbsolutePath(), new Uploader.OnUpListener() {
                        @Override
                        public void onCall(boolean success) {
                            e(TAG, "old java crash log report:" + success);
                        }
                    });
                }

                final File[] nativeLogs = TombstoneManager.getNativeTombstones();
                for (final File nativeLog : nativeLogs) {
                    sendThenDeleteNativeCrashLog(nativeLog.getAbsolutePath(), new Uploader.OnUpListener() {
                        @Override
                        public void onCall(boolean success) {
                            e(TAG, "old native crash log report:" + success);
                        }
                    });
                }

                final File[] anrLogs = TombstoneManager.getAnrTombstones();
                for (final File anrLog : anrLogs) {
                    sendThenDeleteANRLog(anrLog.getAbsolutePath(), new Uploader.OnUpListener() {
                        @Override
                        public void onCall(boolean success) {
                            e(TAG, "old anr log report:" + success);
                        }
                    });
                }
                sendThenDeleteKeyLog(new Uploader.OnUpListener() {
                    @Override
                    public void onCall(boolean success) {
                        e(TAG, "old key log report:" + success);
                    }
                });
            }
        });

        // A separate task, so it may run at the same time as the leftover uploads; executeConfig
        // returns at once unless isOn.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                executeConfig();
            }
        });
    }

    /**
     * Reads the private static instance of xcrash.JavaCrashHandler by reflection, makes it the
     * process-wide default handler, and writes defaultHandler into its defaultHandler field, so
     * the chain runs from xCrash's handler to defaultHandler. It is called again after each
     * main-thread recovery to restore that chain. Any reflection failure is printed and leaves the
     * handlers as they were.
     */
    public static void dealWithExceptionHandler() {
        try {
            Object javaHandler = FieldUtils.readStaticField(Class.forName("xcrash.JavaCrashHandler"), "instance", true);
            try {
                // Kept in its own try, so a failed cast or set still lets the field write below
                // run.
                Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler) javaHandler);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            FieldUtils.writeField(javaHandler, "defaultHandler", defaultHandler, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Hands an exception caught inside the re-entered main loop to xCrash's handleException by
     * reflection, so xCrash still processes it even though it never reached the default handler.
     */
    public static void handleException(Thread thread, Throwable e) {
        try {
            Object javaHandler = FieldUtils.readStaticField(Class.forName("xcrash.JavaCrashHandler"), "instance", true);
            MethodUtils.invokeMethod(javaHandler, true, "handleException", new Object[]{thread, e}, new Class[]{Thread.class, Throwable.class});
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Only the first call counts: once INSTANCE is set, later calls return at once, even with
     * other arguments. A null or empty URL or path throws IllegalArgumentException before any
     * static field is changed.
     */
    public static void init(Application application, String logUploadUrl, String logStorePath, CrashCallback crashCallback, DynamicPropListener dynamicPropListener) {
        if (INSTANCE != null) {
            return;
        }
        if (TextUtils.isEmpty(logUploadUrl) || TextUtils.isEmpty(logStorePath)) {
            throw new IllegalArgumentException("argument is null");
        }
        L.logUploadUrl = logUploadUrl;
        L.logStorePath = logStorePath;
        L.crashCallback = crashCallback;
        L.dynamicPropListener = dynamicPropListener;
        defaultHandler = new Thread.UncaughtExceptionHandler() {
            public Throwable gThrowable;

            @Override
            public void uncaughtException(Thread t, final Throwable e) {
                gThrowable = e;
                e.printStackTrace();
                // Only the main thread is kept alive; any other thread just ends after its trace
                // is printed.
                if (t != Looper.getMainLooper().getThread()) {
                    return;
                }

                // keep the main thread alive by re-entering the looper after each crash
                while (true) {
                    try {
                        // Posted 100 ms ahead and run only once Looper.loop below resumes
                        // dispatching: it finishes the top activity when
                        // ExceptionHelper.needFinishActivity returns true for this throwable, then
                        // restores the handler chain.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ExceptionHelper.needFinishActivity(e)) {
                                    ActivityMonitor.get().finishTopActivity();
                                }

                                dealWithExceptionHandler();
                            }
                        }, 100);

                        // Re-enters the main message loop from inside this handler, so the call
                        // does not return while the app runs; an exception from a later message
                        // lands in the catch below instead of ending the process.
                        Looper.loop();
                    } catch (Throwable throwable) {
                        gThrowable = throwable;
                        throwable.printStackTrace();

                        // After xCrash gets the throwable, the while loop posts a new recovery
                        // runnable and loops again, so every later main-thread crash repeats this
                        // cycle.
                        handleException(Thread.currentThread(), throwable);
                    }
                }
            }
        };
        // These are set before the constructor runs, so its handler wiring and startup tasks see
        // them. With a null listener, both flags become false.
        ENABLE_ON_APP_START = dynamicPropListener != null && dynamicPropListener.enableOnAppStart();
        ENABLE_ON_CRASH_PREVENTION = dynamicPropListener != null && dynamicPropListener.enableCrashPrevention();
        INSTANCE = new L(application);
    }

    /**
     * Null when the name or the listener is null; otherwise the listener's answer is passed
     * through on every call, with no caching.
     */
    public static String getProp(String name) {
        if (name != null && dynamicPropListener != null) {
            return dynamicPropListener.getProp(name);
        }
        return null;
    }

    public static boolean isOn() {
        /*是否开启问题反馈*/
        return ENABLE_ON_APP_START || ON;
    }

    /**
     * Each logging overload drops the message until INSTANCE is set, so lines logged before init,
     * or by crash callbacks that fire before the constructor publishes the instance, are lost.
     */
    public static void v(String tag, String msg) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (INSTANCE != null && INSTANCE.logger != null) {
            INSTANCE.logger.e(tag, msg, tr);
        }
    }

    /**
     * The capture calls do nothing, and the is*Enable queries return false, until init has built
     * the instance.
     */
    public static void startLogCapture() {
        if (INSTANCE != null && INSTANCE.logcatHelper != null) {
            INSTANCE.logcatHelper.start();
        }
    }

    public static void stopLogCapture() {
        if (INSTANCE != null && INSTANCE.logcatHelper != null) {
            INSTANCE.logcatHelper.stop();
        }
    }

    public static boolean isLogCaptureEnable() {
        if (INSTANCE != null && INSTANCE.logcatHelper != null) {
            return INSTANCE.logcatHelper.isStart();
        }
        return false;
    }

    public static void startNetCapture() {
        if (INSTANCE != null && INSTANCE.netHelper != null) {
            INSTANCE.netHelper.start();
        }
    }

    public static void stopNetCapture() {
        if (INSTANCE != null && INSTANCE.netHelper != null) {
            INSTANCE.netHelper.stop();
        }
    }

    public static boolean isNetCaptureEnable() {
        if (INSTANCE != null && INSTANCE.netHelper != null) {
            return INSTANCE.netHelper.isStart();
        }
        return false;
    }

    /**
     * Before init this returns false without looking at the event.
     */
    public static boolean intercept(KeyEvent event) {
        if (INSTANCE != null && INSTANCE.uploader != null) {
            return INSTANCE.uploader.intercept(event);
        }
        return false;
    }

    public static void start(Context context, String tag) {
        if (INSTANCE != null && INSTANCE.uploader != null) {
            INSTANCE.uploader.start(context, tag);
        }
    }

    /**
     * Each sendThenDelete method calls the listener right away with false when isOn is false or
     * the instance is missing; a null listener is allowed in that case.
     */
    public static void sendThenDeleteRunLog(Uploader.OnUpListener listener) {
        if (isOn() && INSTANCE != null && INSTANCE.uploader != null) {
            INSTANCE.uploader.uploadRunLog(listener);
        } else if (listener != null) {
            listener.onCall(false);
        }
    }

    public static void sendThenDeleteKeyLog(Uploader.OnUpListener listener) {
        if (isOn() && INSTANCE != null && INSTANCE.uploader != null) {
            INSTANCE.uploader.uploadKeyLog(listener);
        } else if (listener != null) {
            listener.onCall(false);
        }
    }

    /**
     * The java, native and ANR variants all pass the path to the same uploadCrashLog call.
     */
    public static void sendThenDeleteJavaCrashLog(String logPath, Uploader.OnUpListener listener) {
        if (isOn() && INSTANCE != null && INSTANCE.uploader != null) {
            INSTANCE.uploader.uploadCrashLog(logPath, listener);
        } else if (listener != null) {
            listener.onCall(false);
        }
    }

    public static void sendThenDeleteNativeCrashLog(String logPath, Uploader.OnUpListener listener) {
        if (isOn() && INSTANCE != null && INSTANCE.uploader != null) {
            INSTANCE.uploader.uploadCrashLog(logPath, listener);
        } else if (listener != null) {
            listener.onCall(false);
        }
    }

    public static void sendThenDeleteANRLog(String logPath, Uploader.OnUpListener listener) {
        if (isOn() && INSTANCE != null && INSTANCE.uploader != null) {
            INSTANCE.uploader.uploadCrashLog(logPath, listener);
        } else if (listener != null) {
            listener.onCall(false);
        }
    }

    /**
     * Passes logUploadUrl to ConfigExecutor only while isOn; the constructor's startup task and
     * trigger call it.
     */
    public static void executeConfig() {
        if (!isOn()) {
            return;
        }
        ConfigExecutor.execute(logUploadUrl);
    }

    /**
     * Sets ON before calling executeConfig so that its isOn check passes; the config then runs on
     * the caller's thread, not on the executor.
     */
    public static void trigger() {
        L.ON = true;
        L.executeConfig();
    }

    /**
     * Supplied to init: the two enable methods are read once there, while getProp is queried on
     * every L.getProp call.
     */
    public interface DynamicPropListener {
        boolean enableOnAppStart();
        boolean enableCrashPrevention();
        String getProp(String name);
    }

    /**
     * Each method runs inside the uploader's completion listener for that log, after the upload
     * attempt; any exception it throws is printed and ignored.
     */
    public interface CrashCallback {
        void onJavaCrash(String logPath, String emergency);

        void onNativeCrash(String logPath, String emergency);

        void onANR(String logPath, String emergency);
    }
}
