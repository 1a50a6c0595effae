/*
 * Callbacks for the messaging channel: a received message object, a received message as plain
 * text, and an update of a sent message's state.
 */
package com.icbc.oisc.listener;

import com.icbc.oisc.datastruct.messageBean.MessageBase;

/**
 * Messages of the bank's instant-messaging channel.
 */
public interface OnMessageListener {
    void onMessageReceived(MessageBase messageBase);

    void onICBCMessageReceived(String message);

    void onMessageSendState(MessageBase messageBase);
}
