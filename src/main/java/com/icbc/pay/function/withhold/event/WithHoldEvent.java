/*
 * Event whose public Success flag is set from the constructor argument and stays writable
 * afterwards.
 */
package com.icbc.pay.function.withhold.event;

import com.icbc.pay.common.base.BaseEvent;

public class WithHoldEvent extends BaseEvent {
    public WithHoldEvent(boolean success) {
        this.Success = success;
    }

    public boolean Success;
}
