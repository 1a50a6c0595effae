/*
 * Receives the model built from a clicked push notification's fields and extras.
 */
package com.component.component_share.push;

import com.component.component_share.push.model.PushMessageModel;

public interface IPushMessageClickListener {
    void onPushMessageClick(PushMessageModel pushMessageModel);
}
