/*
 * Background thread that drains a shared blocking queue of log records, turns each into text with
 * the layout registered for its category, and hands that text to the appender registered for the
 * same category. stopWorker sets a flag that the loop checks only between records.
 */
package com.drabelio.stack.lite.aplog.core.appender;

import android.os.Looper;

import com.drabelio.stack.lite.aplog.BehaviorLog;
import com.drabelio.stack.lite.aplog.core.AbsLog;
import com.drabelio.stack.lite.aplog.core.LogContextImpl;
import com.drabelio.stack.lite.aplog.core.layout.AbsLayout;
import com.drabelio.stack.lite.aplog.core.layout.LogLayout;

import java.util.concurrent.ArrayBlockingQueue;

public class AppenderWorker extends Thread {
    private LogContextImpl mLogContext;
    private ArrayBlockingQueue<AbsLog> mLogQueue;
    private boolean                            isStop = false;

    public AppenderWorker(LogContextImpl logCtxImpl,
                          ArrayBlockingQueue<AbsLog> queue) {
        this.mLogContext = logCtxImpl;
        this.mLogQueue = queue;
    }

    @Override
    public void run() {
        super.run();
        // Runs two steps below the main thread but never below NORM_PRIORITY: a main priority of 5
        // gives 3, which is raised to 5.
        int threadPriority = Looper.getMainLooper().getThread().getPriority() - 2;
        setPriority(threadPriority >= Thread.NORM_PRIORITY ? threadPriority : Thread.NORM_PRIORITY);
        try {
            // Because the flag is read only after a record is handled, a worker blocked in take
            // keeps waiting until a record arrives or it is interrupted.
            while (!isStop) {
                takeAndSync(mLogQueue);
            }
        } catch (Throwable t) {
            // An interrupt or any failure in layout or appending ends the loop, and finally marks
            // the worker stopped.
            t.printStackTrace();
        } finally {
            isStop = true;
        }
    }

    public void takeAndSync(
            ArrayBlockingQueue<AbsLog> logsQueue) throws InterruptedException {
        if (logsQueue == null) {
            return;
        }
        realAppendLog(logsQueue.take());
    }

    private void realAppendLog(AbsLog absLog) {
        // Both maps are keyed by the record's category; a category with no entry throws here and
        // so ends the worker.
        AbsLayout layout = mLogContext.getLayouts().get(absLog.getLogCategray());
        layout.setLogContext(mLogContext);
        LogLayout logLayout = layout.layout((BehaviorLog) absLog);
        Appender appender = mLogContext.getAllAppender().get(absLog.getLogCategray());
        appender.onAppend(logLayout.getContent());
    }

    public void stopWorker() {
        isStop = true;
    }

    public boolean isStop() {
        return isStop;
    }
}
