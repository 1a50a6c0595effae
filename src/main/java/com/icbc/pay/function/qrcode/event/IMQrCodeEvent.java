/*
 * A mutable event with public type and data fields; type stays 0 unless a caller assigns the field
 * directly.
 */
package com.icbc.pay.function.qrcode.event;

import com.icbc.pay.common.base.BaseEvent;

public class IMQrCodeEvent extends BaseEvent {
 public int type;
 public String data;

    public IMQrCodeEvent() {

    }

    public void setData(String data) {
        this.data = data;
    }
}
