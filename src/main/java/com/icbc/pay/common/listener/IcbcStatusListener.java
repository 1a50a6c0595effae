/*
 * Reports an outcome as either success with data or failure with an error and a message.
 */
package com.icbc.pay.common.listener;

public interface IcbcStatusListener {
    void success(String data);

    void failure(String error, String message);
}
