/*
 * An event carrying two flags set in the constructor: the first argument becomes isOpen and the
 * second becomes success.
 */
package com.icbc.pay.function.qrcode.event;

import com.icbc.pay.common.base.BaseEvent;

public class PWQrCodeEvent extends BaseEvent {
 public boolean isOpen;
 public boolean success;
    public PWQrCodeEvent(boolean isFrees,boolean isSuccess) {
        isOpen=isFrees;
        success=isSuccess;
    }
}
