package com.icbc.pay.common.base;

/**
 * Base of the events posted on the SDK's EventBus.
 */
public class BaseEvent {
}
