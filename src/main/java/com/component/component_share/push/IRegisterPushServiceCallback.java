/*
 * Receives the outcome of push registration: the device token, or an error code and message.
 */
package com.component.component_share.push;

public interface IRegisterPushServiceCallback {
    void onRegisterSuccess(String deviceToken);
    void onRegisterFailure(String error,String errorMsg);
}
