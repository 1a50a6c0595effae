/*
 * Status listener created with the activity and a scanned result string. success and failure each
 * forward this listener and their own arguments, with a fixed integer, to JniLib1642059715.cV.
 */
package com.icbc.pay.function.qrcode.ui;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.listener.IcbcStatusListener;

class ScanCodeActivity$1 implements IcbcStatusListener {

    final ScanCodeActivity this$0;
    final String val$result;

    public ScanCodeActivity$1(ScanCodeActivity activity, String result) {
        this.this$0 = activity;
        this.val$result = result;
    }

    @Override
    public void failure(String error, String message) {
        JniLib1642059715.cV(this, error, message, 3516);
    }

    @Override
    public void success(String data) {
        JniLib1642059715.cV(this, data, 3517);
    }
}
