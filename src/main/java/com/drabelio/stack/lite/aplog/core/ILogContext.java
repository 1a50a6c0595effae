package com.drabelio.stack.lite.aplog.core;

public interface ILogContext {
    void appendLog(AbsLog log);

    /**
     * Writes what is buffered and hands full files to upload.
     */
    void triggerUpload();
}
