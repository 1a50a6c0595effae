package com.lanmerel.tv.framework.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide background threads: execute runs a task on a cached pool at once, executeDelay
 * after the given milliseconds. Tasks never run on the main thread.
 */
public final class ExecutorPool {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ThreadFactory FACTORY = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ExecutorPool-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(FACTORY);
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(FACTORY);

    private ExecutorPool() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Waits delayMillis on the scheduler, then hands the task to the pool.
     */
    public static void executeDelay(final Runnable runnable, long delayMillis) {
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                EXECUTOR.execute(runnable);
            }
        }, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
    }
}
