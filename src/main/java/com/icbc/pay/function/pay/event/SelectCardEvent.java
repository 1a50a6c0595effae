/*
 * Event carrying a public int index, which stays 0 unless assigned.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class SelectCardEvent extends BaseEvent {
    public int index;
}
