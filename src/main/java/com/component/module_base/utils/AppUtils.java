/*
 * Static helpers that read package, process and storage facts from Android system services.
 * Version name and code both go through getPackageInfo, which logs and returns null when the
 * lookup fails, so callers fall back to an empty string or 0. Cache clearing and size reporting
 * recurse through directory trees with deleteDir and getFolderSize, and getFormatSize turns a byte
 * count into a readable unit.
 */
package com.component.module_base.utils;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.lanmerel.tv.log.L;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

/**
 * App facts: version, process, foreground state, device UID, cache sizes.
 */
public class AppUtils {

    public static final String TAG = "AppUtils";

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing PackageInfo and a null versionName both give an empty string, never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, "getPackageInfo fail:::" + e.getMessage());
            return null;
        }
    }

    /**
     * The current process's name, or null when it can't be found.
     */
    public static String getCurrentProcessName(Context context) {
        // From API 28 the name comes straight from Application.getProcessName; earlier releases
        // scan the running processes for this pid, and that scan can come back empty and yield
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return android.app.Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // A null name counts as main, so a process that can't be identified is treated as the main
        // one.
        return processName == null || TextUtils.equals(processName, context.getPackageName());
    }

    /**
     * Whether one of the app's processes is in the foreground.
     */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only a process whose name equals the package name exactly matches, so a secondary
            // process such as "package:remote" in the foreground does not make this true.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && TextUtils.equals(info.processName, context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The device's unique id (DevicesInfoUtils.fetchDeviceID).
     */
    public static String getDeviceUID(Context context) {
        return DevicesInfoUtils.fetchDeviceID(context);
    }

    public interface OnPackageSizeListener {
        void onSize(boolean succeeded, StorageStats stats, long totalSize);
    }

    /**
     * App, data and cache bytes of this package, from the storage stats service.
     */
    public static void getAppPackageSizeInfo(Context context, OnPackageSizeListener listener) throws Exception {
        // The storage stats service and queryStatsForPackage exist from API 26 on. Checked
        // exceptions from the query propagate to the caller, so the listener is reached only on
        // success and always with succeeded true.
        StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageStats stats = statsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT,
                context.getPackageName(), Process.myUserHandle());
        // For example 10 MB of app, 4 MB of data and 1 MB of cache give a total of 15 MB.
        long total = stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
        if (listener != null) {
            listener.onSize(true, stats, total);
        }
    }

    /**
     * Bytes under file (the file's own length when it is not a directory).
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // A null or vanished entry adds 0, so a file removed during the walk doesn't break the
        // sum.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // listFiles returns null on an I/O error or when the path can't be listed; such a
        // directory contributes 0 bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Bytes as text: B, KB, MB, GB or TB with two decimals.
     */
    public static String getFormatSize(double size) {
        // Example: 1536 gives kiloByte 1.5 and megaByte below 1, so the result is "1.50KB". Below
        // 1024 the raw double is printed, so 512 gives "512.0B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the shown decimal value, so
            // HALF_UP rounds 1.005 to 1.01 rather than acting on its binary expansion.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of 1 TB and above stay in TB, so 2048 TB prints as "2048.00TB".
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Deletes the app's internal and external cache directories' contents.
     */
    public static void clearAllCache(Context context) {
        // Because deleteDir deletes its argument after its children, the cache directories
        // themselves are removed along with what they contain.
        deleteDir(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable; only the internal
        // cache is cleared then.
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth first, because File.delete fails on a non-empty directory. The result reflects
     * only the last delete: a child that can't be removed leaves its parent non-empty, and this
     * then returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    deleteDir(new File(dir, child));
                }
            }
        }
        return dir.delete();
    }
}
