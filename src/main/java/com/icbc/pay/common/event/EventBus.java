package com.icbc.pay.common.event;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The SDK's one event bus (otto), reachable from any thread.
 */
public class EventBus {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    public static Bus get() {
        return BUS;
    }
}
