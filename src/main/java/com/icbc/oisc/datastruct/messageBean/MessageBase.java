/*
 * A serializable message record holding an id, text content and a send state, read and set through
 * plain getters and setters. sendState is an int whose values this class does not check.
 */
package com.icbc.oisc.datastruct.messageBean;

import java.io.Serializable;

/**
 * One message of the bank's instant-messaging channel.
 */
public class MessageBase implements Serializable {
    private String messageId;
    private String content;
    private int sendState;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
