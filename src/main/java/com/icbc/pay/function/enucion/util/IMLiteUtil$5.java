/*
 * Kicked-out listener for the outer IMLiteUtil; beKickedOut passes this listener and a fixed
 * integer to JniLib1642059715.cV.
 */
package com.icbc.pay.function.enucion.util;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.oisc.listener.KickedOutListener;

/**
 * 被踢下线监听
 */
class IMLiteUtil$5 implements KickedOutListener {
    final /* synthetic */ IMLiteUtil this$0;

    IMLiteUtil$5(IMLiteUtil this$0) {
        this.this$0 = this$0;
    }

    public void beKickedOut() {
        JniLib1642059715.cV(this, 3238);
    }
}
