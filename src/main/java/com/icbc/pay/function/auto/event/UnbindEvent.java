/*
 * Event carrying an unbind success flag; the no-argument constructor leaves it false.
 */
package com.icbc.pay.function.auto.event;

import com.icbc.pay.common.base.BaseEvent;

public class UnbindEvent extends BaseEvent {
    public boolean success;

    public UnbindEvent() {
    }

    public UnbindEvent(boolean success) {
        this.success = success;
    }
}
