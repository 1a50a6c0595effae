package com.component.component_mine.activity.pictureSelector.selector.utils;

/**
 * Lenient number parsing: anything that is not a number gives 0.
 */
public final class ValueOf {

    public static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return Long.parseLong(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(Object o) {
        return (int) toLong(o);
    }
}
