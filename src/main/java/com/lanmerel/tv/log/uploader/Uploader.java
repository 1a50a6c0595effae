package com.lanmerel.tv.log.uploader;

import android.content.Context;
import android.view.KeyEvent;

/**
 * Sends the collected logs to the log server and deletes what was sent; also opens the
 * diagnostics page.
 */
public interface Uploader {

    /** Result of one upload: true when the server accepted it. May be called on any thread. */
    interface OnUpListener {
        void onCall(boolean success);
    }

    /** Opens the diagnostics page, showing tag as extra information. */
    void start(Context context, String tag);

    /** Looks at a key event; true when it was taken (it then goes no further). */
    boolean intercept(KeyEvent event);

    /** Uploads the capture files of <logDir>/run. */
    void uploadRunLog(OnUpListener listener);

    /** Uploads the key log of <logDir>/key. */
    void uploadKeyLog(OnUpListener listener);

    /** Uploads one crash (java, native or ANR) log file. */
    void uploadCrashLog(String logPath, OnUpListener listener);
}
