/*
 * Event carrying a public Success flag, which stays false unless a caller sets it.
 */
package com.icbc.pay.function.withhold.event;

import com.icbc.pay.common.base.BaseEvent;

public class UpDataEvent extends BaseEvent {
    public boolean Success;
}
