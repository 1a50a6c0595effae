/*
 * Per-SDK strategies that ActivityKiller calls to finish an activity whose lifecycle message
 * threw.
 */
package com.lanmerel.tv.log.ep.compat;

import android.os.Message;

/**
 * <p>
 * activity恢复接口
 */
public interface IActivityKiller {

    void finishLaunchActivity(Message msg);

    void finishResumeActivity(Message msg);

    void finishPauseActivity(Message msg);

    void finishStopActivity(Message msg);

}
