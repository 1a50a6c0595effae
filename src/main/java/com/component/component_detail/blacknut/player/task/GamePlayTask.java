/*
 * A chain step that does no work and forwards the callback to the next step through chain.proceed.
 */
package com.component.component_detail.blacknut.player.task;

import com.lanmerel.tv.framework.executor.Task;

/**
 * @description: 启动游戏任务
 */
public class GamePlayTask implements Task {
    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        chain.proceed(callback);
    }
}
