package com.drabelio.stack.lite.aplog.core.layout;

/**
 * A log entry turned into the text an appender writes.
 */
public class LogLayout {
    private final String content;

    public LogLayout(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
