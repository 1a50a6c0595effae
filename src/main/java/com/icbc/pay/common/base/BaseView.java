package com.icbc.pay.common.base;

/**
 * The view side of the SDK's presenter contracts.
 */
public interface BaseView {
    void showToast(String message);
}
