package com.icbc.pay.common.listener;

/**
 * The payment result for the host app. resultType 0 is a normal return; statusCode "0" is paid,
 * "-200" cancelled by the user, anything else an error described by content.
 */
public interface IcbcPayListener {
    void status(int resultType, String statusCode, String content);
}
