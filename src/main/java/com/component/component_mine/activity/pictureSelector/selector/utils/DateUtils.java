/*
 * Builds file names from a prefix and the current time to the millisecond, using one shared
 * formatter.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new files.
 */
public final class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, so it is used only inside the synchronized method;
     * Locale.US keeps the digits ASCII.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);

    /**
     * prefix + time to the millisecond, e.g. CROP_20240101_120000123.
     */
    public static synchronized String getCreateFileName(String prefix) {
        return prefix + FORMAT.format(new Date());
    }

    /**
     * With no prefix the name is only the time string.
     */
    public static String getCreateFileName() {
        return getCreateFileName("");
    }
}
