package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

/**
 * A payment went through; open payment pages close.
 */
public class PaySuccessEvent extends BaseEvent {
}
