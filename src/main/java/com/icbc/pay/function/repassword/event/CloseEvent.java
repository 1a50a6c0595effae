package com.icbc.pay.function.repassword.event;

import com.icbc.pay.common.base.BaseEvent;

/**
 * The password reset finished; its pages close.
 */
public class CloseEvent extends BaseEvent {
}
