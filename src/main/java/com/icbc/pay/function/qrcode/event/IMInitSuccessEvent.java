/*
 * An empty BaseEvent whose only payload is its own type.
 */
package com.icbc.pay.function.qrcode.event;

import com.icbc.pay.common.base.BaseEvent;

public class IMInitSuccessEvent extends BaseEvent {
    /**
     * 通知im   初始化完成
     */
    public IMInitSuccessEvent() {
    }
}
