/*
 * Passes the callback unchanged to the next task, so this is a no-op step in the chain.
 */
package com.component.component_detail.vod.player.task;

import com.lanmerel.tv.framework.executor.Task;

public class PlayAuthTask implements Task {
    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        //参数传递
        chain.proceed(callback);
    }
}
