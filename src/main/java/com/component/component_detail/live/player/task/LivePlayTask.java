/*
 * A chain step that only passes the callback on to the next task.
 */
package com.component.component_detail.live.player.task;

import com.lanmerel.tv.framework.executor.Task;

public class LivePlayTask implements Task {

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {
        chain.proceed(callback);
    }
}
