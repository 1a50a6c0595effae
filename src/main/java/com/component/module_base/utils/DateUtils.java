package com.component.module_base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts from epoch milliseconds (device time zone).
 */
public class DateUtils {

    /**
     * Whether the time falls on today's date.
     */
    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * English form: "Dec 15, 2026 10:05" with the year, "Dec 15 10:05" without.
     */
    public static String millis2EnString(long millis, boolean withYear) {
        return new SimpleDateFormat(withYear ? "MMM d, yyyy HH:mm" : "MMM d HH:mm", Locale.ENGLISH)
                .format(new Date(millis));
    }

    /**
     * "HH:mm".
     */
    public static String getHMDate(long millis) {
        return millis2String(millis, "HH:mm");
    }

    /**
     * "MM-dd".
     */
    public static String getMDDate(long millis) {
        return millis2String(millis, "MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getYMDHMSDate(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A play position or duration in ms as "mm:ss", or "HH:mm:ss" from one hour on.
     * Negative values count as 0.
     */
    public static String getFormatTimeMillsToStr(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }
}
