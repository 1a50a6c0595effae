/*
 * Chooses the app's base storage directory from the external storage state. getStoragePath uses an
 * app-specific external folder when isExternalStorageWritable reports MEDIA_MOUNTED, and the
 * internal files directory otherwise. CommonUtils builds its utv1 cache folder on this result.
 */
package com.component.component_common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Objects;

public final class PathUtil {

    /**
     * 获取 App 数据空间 文件夹路径
     *
     * @param mContext
     * @return
     */
    public static String getStoragePath(final Context mContext) {
        // A null context gives "", so callers that append subpaths end up with root-based paths.
        if (null == mContext) return "";
        File appCacheDir = null;
        /*
         * 外部介质存在时的缓存路径
         */
        final boolean externalStorageAvailable = isExternalStorageWritable();
        if (externalStorageAvailable) {
            // getExternalFilesDir creates the "___cache___" subfolder if it is not there yet.
            appCacheDir = mContext.getExternalFilesDir("___cache___");
        } else {
            /*
             * 默认的文件路径
             */
            appCacheDir = mContext.getFilesDir();
        }
        return appCacheDir.getAbsolutePath();
    }

    /**
     * 可写状态判断
     * @return
     */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; read-only media make getStoragePath use internal
        // storage.
        return Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }

    /**
     * 可读状态判断
     * @return
     */
    public static boolean isExternalStorageReadable() {
        // Accepts read-only media as well; getStoragePath does not use this check.
        return Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED) ||
                Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED_READ_ONLY);
    }

}
