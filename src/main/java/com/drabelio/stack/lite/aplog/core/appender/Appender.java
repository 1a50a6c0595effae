package com.drabelio.stack.lite.aplog.core.appender;

import android.content.Context;

import com.drabelio.stack.lite.aplog.core.logcat.TraceLogger;
import com.drabelio.stack.lite.aplog.core.utils.FileUtil;

import java.io.File;

/**
 * Base for per-category log sinks. Subclasses choose the target file, the buffering and when to
 * upload.
 */
public abstract class Appender {

    protected Context appContext;

    public Appender(Context context) {
        this.appContext = context;
    }

    /**
     * Appends the message to getFile(). A null file writes nothing but still returns true. Only a
     * thrown error is logged, and that case returns false.
     */
    public boolean writeFile(String message) {
        try {
            File file = getFile();
            if (file != null) {
                FileUtil.writeFile(file, message, true);
            }
            return true;
        } catch (Throwable t) {
            TraceLogger.e(t);
        }
        return false;
    }

    public abstract String getLogCategory();

    /**
     * on append log
     *
     * @param log want log
     */
    public abstract void onAppend(String log);

    /**
     * on append log
     *
     * @param log                want log
     * @param isEncryptUploadLog if need encrypt
     * @return if append log sucess
     */
    public abstract boolean onAppend(String log, boolean isEncryptUploadLog);

    /**
     * upload log
     */
    public abstract void upload();

    /**
     * get want write file
     *
     * @return File
     */
    public abstract File getFile();

    /**
     * let the log be flush
     */
    public abstract void flush();
}
