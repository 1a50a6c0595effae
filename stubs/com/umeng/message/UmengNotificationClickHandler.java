// Stand-in for the Umeng push SDK's com.umeng.message.UmengNotificationClickHandler: the app
// overrides dealWithCustomAction; PushAgent hands a clicked message to handleMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** A notification of the message was clicked. */
    public void handleMessage(Context context, UMessage uMessage) {
        dealWithCustomAction(context, uMessage);
    }

    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }
}
