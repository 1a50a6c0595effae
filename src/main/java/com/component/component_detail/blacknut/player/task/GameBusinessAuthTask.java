/*
 * A chain step that does nothing itself and passes the callback straight to chain.proceed.
 */
package com.component.component_detail.blacknut.player.task;

import com.lanmerel.tv.framework.executor.Task;

/**
 * @description: 业务鉴权任务
 */
public class GameBusinessAuthTask implements Task {
    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        chain.proceed(callback);
    }
}
