/*
 * A chain step that always stores false under "key_play_auth_result" and moves on, making no
 * request.
 */
package com.component.component_detail.live.player.task;

import com.lanmerel.tv.framework.executor.Task;

/**
 * 直播 业务 鉴权
 */
public class LiveBusinessAuthTask implements Task {

    @Override
    public void execute(int i, Chain chain, Chain.Callback callback) {
        callback.put("key_play_auth_result", false);
        chain.proceed(callback);
    }
}
