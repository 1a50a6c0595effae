/*
 * Runs SimpleTask work on a shared cached thread pool and hands the result or error to the main
 * thread through a Handler. Each submitted task is kept in a map with its Future, so cancel can
 * interrupt it; the main-thread callback removes the entry when done. Cancellation is a volatile
 * flag, checked after doInBackground and again on the main thread before onSuccess.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a task's doInBackground on an IO thread and its onSuccess/onFail on the main thread.
 */
public final class PictureThreadUtils {

    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<SimpleTask<?>, Future<?>> TASKS = new ConcurrentHashMap<>();

    public static <T> void executeByIo(final SimpleTask<T> task) {
        Future<?> future = IO.submit(() -> {
            try {
                final T result = task.doInBackground();
                // A task cancelled during its work gets no onSuccess and no post; cancel has
                // already removed its entry.
                if (!task.cancelled) {
                    MAIN.post(() -> {
                        // Checked again because cancel can run on the main thread between the post
                        // and its delivery.
                        if (!task.cancelled) {
                            task.onSuccess(result);
                        }
                        TASKS.remove(task);
                    });
                }
            } catch (Throwable t) {
                // onFail has no cancelled check, so an interrupt caused by cancel can still arrive
                // here as an exception.
                MAIN.post(() -> {
                    task.onFail(t);
                    TASKS.remove(task);
                });
            }
        });
        TASKS.put(task, future);
    }

    /**
     * Stops a task that has not finished; called from onSuccess it only forgets the task.
     */
    public static void cancel(SimpleTask<?> task) {
        if (task == null) {
            return;
        }
        task.cancelled = true;
        Future<?> future = TASKS.remove(task);
        if (future != null && !future.isDone()) {
            // Passing true interrupts the worker thread; doInBackground stops early only if its
            // code reacts to interruption.
            future.cancel(true);
        }
    }

    public abstract static class SimpleTask<T> {
        /**
         * Written by cancel and read on both the IO and the main thread, hence volatile.
         */
        volatile boolean cancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
        }
    }
}
