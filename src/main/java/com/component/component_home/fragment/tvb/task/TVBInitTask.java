/*
 * Seeds the shared chain callback with null entries under the token and metadata keys, then passes
 * control straight to the next task in the chain.
 */
package com.component.component_home.fragment.tvb.task;

import com.lanmerel.tv.framework.executor.Task;

public class TVBInitTask implements Task {

    public static final String task_token = "task_token";
    public static final String task_metadata = "task_metadata";

    @Override
    public void execute(final int i, final Task.Chain chain, final Task.Chain.Callback callback) {
        callback.put(task_token, null);
        callback.put(task_metadata, null);
        chain.proceed(callback);
    }
}
