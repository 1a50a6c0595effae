/*
 * Event carrying a single public boolean outcome, seccess, fixed at construction.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class PasswordAttEvent extends BaseEvent {
    public boolean seccess;

    public PasswordAttEvent(boolean seccess) {
        this.seccess = seccess;
    }
}
