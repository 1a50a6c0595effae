/*
 * Builder over TaskChain: from starts an empty task list at a given index, add and pause append
 * steps and return the same chain for fluent calls, and pause inserts a step that waits before
 * proceeding.
 */
package com.lanmerel.tv.framework.executor.impl;

import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.framework.executor.Task;

import java.util.ArrayList;
import java.util.List;

public class ReactTaskChain extends TaskChain {

    public ReactTaskChain(List<Task> tasks, int index) {
        super(tasks, index);
    }

    public static ReactTaskChain from(int index) {
        return new ReactTaskChain(new ArrayList<Task>(), index);
    }

    public ReactTaskChain add(Task task) {
        tasks.add(task);
        return this;
    }

    public ReactTaskChain pause(long timeMills) {
        tasks.add(new PauseTask(timeMills));
        return this;
    }

    public static class PauseTask implements Task {

        public final long timeMillis;

        private PauseTask(long timeMills) {
            this.timeMillis = timeMills;
        }

        @Override
        public void execute(int index, final Chain chain, final Chain.Callback callback) {
            // Hands the proceed call to MainLooper.postDelayed_ with timeMillis, so the next step
            // and its callbacks run from that posted Runnable rather than inside execute.
            MainLooper.postDelayed_(new Runnable() {
                @Override
                public void run() {
                    chain.proceed(callback);
                }
            }, timeMillis);
        }
    }
}
