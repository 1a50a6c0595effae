package com.icbc.pay.function.qrcode.loader;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.common.client.BaseLoader;

// Instantiated and read by the native layer, which resolves the class and its fields by name
class QrCodeLoader$1 implements BaseLoader.Listener {
    /**
     * Both fields are set once in the constructor and never change afterwards. The native
     * callbacks depend on them.
     */
    final QrCodeLoader this$0;
    final Activity val$context;

    public QrCodeLoader$1(QrCodeLoader loader, Activity context) {
        this.this$0 = loader;
        this.val$context = context;
    }

    @Override
    public void onSuccess(String response) {
        JniLib1642059715.cV(this, response, 3431);
    }

    @Override
    public void onFailure(final int errCode, String message) {
        // errCode and message are handed to native code unchanged.
        JniLib1642059715.cV(this, errCode, message, 3430);
    }
}
