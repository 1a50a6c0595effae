/*
 * Runs a list of tasks in order, and each task continues the run only by calling proceed on the
 * chain it was given. Every proceed builds a new TaskChain over the same list with index + 1, so
 * the list is shared and a step appended later is still reached. The callback given to the first
 * proceed is passed unchanged to every step and gets onFinish once the index reaches the list
 * size.
 */
package com.lanmerel.tv.framework.executor.impl;

import com.lanmerel.tv.framework.executor.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 顺序依赖的TaskChain，前一个执行完后再执行后一个；该过程中通过callback回调
 */
public class TaskChain implements Task.Chain {

    public final List<Task> tasks;
    public final int index;

    public TaskChain(List<Task> tasks, int index) {
        this.tasks = tasks;
        this.index = index;
    }

    @Override
    public void proceed(Callback callback) {
        // This covers the end of the list or a start index past it: finish without running
        // anything. For example, four tasks give onStart 0..3, then onFinish when index is 4.
        if (index >= tasks.size()) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        TaskChain next = new TaskChain(tasks, index + 1);
        Task t = tasks.get(index);
        if (callback != null) {
            callback.onStart(index);
        }
        // Synchronous tasks call proceed from inside execute, so the stack grows one level per
        // step.
        t.execute(index, next, callback);
    }

    public static void main(String[] args) {
        final Task T_1_1 = new Task() {
            @Override
            public void execute(int index, Chain chain, Callback callback) {
                System.out.println("==================1");
                chain.proceed(callback);
            }
        };
        final Task T_2_1 = new Task() {
            @Override
            public void execute(int index, Chain chain, Callback callback) {
                System.out.println("==================2");
                callback.onCall(index, 2);
                chain.proceed(callback);
            }
        };
        final Task T_3_1 = new Task() {
            @Override
            public void execute(final int index, final Chain chain, final Callback callback) {
                // Proceeds from a new thread, so step 3 and onFinish of this run happen there
                // while the loop may already start the next run, and the output of the three runs
                // can interleave.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("==================3");
                        callback.onCall(index, 3);
                        chain.proceed(callback);
                    }
                }).start();
            }
        };
        final Task T_4_1 = new Task() {
            @Override
            public void execute(int index, Chain chain, Callback callback) {
                System.out.println("==================4");
                callback.onCall(index, 4);
                chain.proceed(callback);
            }
        };
        for (int i = 0; i < 3; i++) {
            List<Task> tasks = new ArrayList<Task>(10);
            tasks.add(T_1_1);
            tasks.add(T_2_1);
            tasks.add(T_3_1);
            tasks.add(T_4_1);
            new TaskChain(tasks, 0).proceed(new Task.Chain.SubCallback() {
                private Map<Integer, Object> map = new HashMap<>();

                @Override
                public void onCall(int index, Object data) {
                    // Collects per-step data. For this list it ends as 1=2, 2=3, 3=4, since the
                    // first task sends nothing.
                    map.put(index, data);
                }

                @Override
                public void onFinish() {
                    System.out.println("finish");
                    Iterator<Map.Entry<Integer, Object>> it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, Object> entry = it.next();
                        System.out.println(entry.getKey() + "," + entry.getValue());
                    }
                }
            });
        }
    }
}
