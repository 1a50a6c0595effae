package com.icbc.pay.function.withhold.event;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.squareup.otto.Subscribe;

/**
 * Otto subscriber for auto-login and bind events; handling runs in native code.
 */
public class WithHoldUpDataUtil {

    /**
     * Otto delivers events only while this instance is registered on the bus, and it matches
     * handlers by parameter type, not method name.
     */
    @Subscribe
    public void getAutoSuccessWithEvent(AutoEvent autoEvent) {
        JniLib1642059715.cV(this, autoEvent, 3697);
    }

    @Subscribe
    public void getBindEventWithSuccess(BindEvent bindEvent) {
        JniLib1642059715.cV(this, bindEvent, 3698);
    }
}
