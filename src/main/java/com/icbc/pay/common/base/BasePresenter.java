package com.icbc.pay.common.base;

/**
 * The presenter side of the SDK's contracts.
 */
public interface BasePresenter {
    void start();

    void stop();
}
