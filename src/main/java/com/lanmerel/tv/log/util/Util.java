/*
 * Builds a multi-line text of device facts from Build constants. When a context is given, it adds
 * display metrics and the activity manager's memory info. Each value follows a Chinese label, and
 * each fact sits on its own line.
 */
package com.lanmerel.tv.log.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Device facts for the diagnostics page.
 */
public final class Util {

    private Util() {
    }

    /**
     * Maker, model, system version, CPU ABIs, screen size and memory of the device, one per line.
     */
    public static String getPhoneInfo(Context context) {
        StringBuilder info = new StringBuilder()
                .append("设备厂商:").append(Build.MANUFACTURER)
                .append("\n设备品牌:").append(Build.BRAND)
                .append("\n设备型号:").append(Build.MODEL)
                .append("\n系统版本:Android ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")")
                .append("\nCPU架构:").append(android.text.TextUtils.join(",", Build.SUPPORTED_ABIS));
        // Without a context, only the Build lines are returned.
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.append("\n屏幕分辨率:").append(metrics.widthPixels).append("x").append(metrics.heightPixels)
                    .append(" (").append(metrics.densityDpi).append("dpi)");
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                // Bytes are turned into MB by integer division by 1048576, which rounds down; for
                // example, 1610612735 bytes shows as 1535MB.
                info.append("\n可用内存:").append(memoryInfo.availMem / (1024 * 1024)).append("MB/")
                        .append(memoryInfo.totalMem / (1024 * 1024)).append("MB");
            }
        }
        return info.toString();
    }
}
