/*
 * Event with no fields; its type alone carries the signal.
 */
package com.icbc.pay.function.pay.event;

import com.icbc.pay.common.base.BaseEvent;

public class JumpSuccessEvent extends BaseEvent {
}
