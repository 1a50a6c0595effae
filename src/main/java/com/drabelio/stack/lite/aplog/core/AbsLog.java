package com.drabelio.stack.lite.aplog.core;

/**
 * One log entry; its category picks the layout and the appender that write it.
 */
public abstract class AbsLog {
    protected final long time = System.currentTimeMillis();

    public abstract String getLogCategray();

    public long getTime() {
        return time;
    }
}
