/*
 * Listens for IM messages for the outer IMLiteUtil, which is reachable through this$0. Each
 * received message bean is passed, with this listener, to JniLib1642059715.cV. ICBC string
 * messages and send-state updates have empty bodies and do nothing.
 */
package com.icbc.pay.function.enucion.util;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.listener.OnMessageListener;

/**
 * 消息监听
 */
class IMLiteUtil$1 implements OnMessageListener {
    final /* synthetic */ IMLiteUtil this$0;

    IMLiteUtil$1(IMLiteUtil this$0) {
        this.this$0 = this$0;
    }

    public void onMessageReceived(MessageBase messageBase) {
        JniLib1642059715.cV(this, messageBase, 3231);
    }

    @Override
    public void onICBCMessageReceived(String s) {

    }


    @Override
    public void onMessageSendState(MessageBase messageBase) {

    }
}
