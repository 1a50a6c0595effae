package com.icbc.oisc.listener;

/**
 * The result of connecting to the bank's instant-messaging channel.
 */
public interface InitListener {
    void onSuccess(String msg);

    void onFailed(String msg);

    void onError(String error);
}
