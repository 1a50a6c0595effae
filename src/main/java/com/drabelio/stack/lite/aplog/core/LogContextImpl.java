/*
 * Collects log entries by category and writes them off the calling thread. appendLog puts each
 * entry on a bounded queue and starts an AppenderWorker when none is running; the worker is given
 * this context and the queue. Only the behaviour category gets a layout and an appender, at
 * construction. getLayouts and getAllAppender hand out the live maps. triggerUpload asks every
 * appender to flush, and upload only reports how many files sit in a folder.
 */
package com.drabelio.stack.lite.aplog.core;

import android.content.Context;

import com.drabelio.stack.lite.aplog.core.appender.Appender;
import com.drabelio.stack.lite.aplog.core.appender.AppenderWorker;
import com.drabelio.stack.lite.aplog.core.appender.BehaviorFileLogAppender;
import com.drabelio.stack.lite.aplog.core.encrypt.ILogEncryptClient;
import com.drabelio.stack.lite.aplog.core.layout.AbsLayout;
import com.drabelio.stack.lite.aplog.core.layout.BehaviorLayout;
import com.drabelio.stack.lite.aplog.core.logcat.TraceLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Holds a layout and an appender per log category; entries are queued and written by one worker
 * thread.
 */
public class LogContextImpl implements ILogContext {
    private final ContextInfo contextInfo;
    private final Map<String, AbsLayout> layouts = new HashMap<>();
    private final Map<String, Appender> appenders = new HashMap<>();
    /**
     * Holds at most 500 entries; once it is full, appendLog drops new entries instead of blocking
     * the caller.
     */
    private final ArrayBlockingQueue<AbsLog> queue = new ArrayBlockingQueue<>(500);
    private AppenderWorker worker;

    public LogContextImpl(Context context, ILogEncryptClient encryptClient) {
        contextInfo = new ContextInfo(context);
        layouts.put(Constant.CATEGORY_BEHAVIOR, new BehaviorLayout());
        appenders.put(Constant.CATEGORY_BEHAVIOR, new BehaviorFileLogAppender(context, contextInfo, encryptClient));
    }

    public ContextInfo getContextInfo() {
        return contextInfo;
    }

    public Map<String, AbsLayout> getLayouts() {
        return layouts;
    }

    public Map<String, Appender> getAllAppender() {
        return appenders;
    }

    @Override
    public synchronized void appendLog(AbsLog log) {
        // A new worker is created whenever the previous one is missing or has stopped. The method
        // is synchronized so two callers cannot start two workers at once.
        if (worker == null || worker.isStop()) {
            worker = new AppenderWorker(this, queue);
            worker.start();
        }
        if (!queue.offer(log)) {
            TraceLogger.v("log queue full, entry dropped");
        }
    }

    @Override
    public void triggerUpload() {
        for (Appender appender : appenders.values()) {
            appender.flush();
        }
    }

    /**
     * Full log files wait in the folder: this build has no log server to send them to.
     */
    public void upload(File folder) {
        String[] names = folder.list();
        // A folder that is missing or unreadable makes list() return null, which is counted as 0
        // here.
        TraceLogger.v("files waiting for upload:", String.valueOf(names == null ? 0 : names.length));
    }
}
