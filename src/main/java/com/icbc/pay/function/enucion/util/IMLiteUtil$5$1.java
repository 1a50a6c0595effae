/*
 * Dialog callback nested in the kicked-out listener. On OK it tells the shared
 * AccountChangedManager instance that the account changed; other buttons keep the
 * SimpleDialogCallback behaviour.
 */
package com.icbc.pay.function.enucion.util;

import com.icbc.pay.common.manager.AccountChangedManager;
import com.icbc.pay.common.manager.PromptManager;

class IMLiteUtil$5$1 extends PromptManager.SimpleDialogCallback {
    final /* synthetic */ IMLiteUtil$5 this$1;

    IMLiteUtil$5$1(IMLiteUtil$5 this$1) {
        this.this$1 = this$1;
    }

    public void onOkClick() {
        AccountChangedManager.getInstance().notifyAccountChanged();
    }
}
