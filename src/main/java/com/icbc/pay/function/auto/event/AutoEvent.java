/*
 * Event object carrying a single public success flag, fixed by its constructor argument.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class AutoEvent extends BaseEvent {

    public boolean Success;

    public AutoEvent(boolean success) {
        Success = success;
    }
}
