/*
 * An empty bean; every RePwdContract view callback receives one.
 */
package com.icbc.pay.function.repassword.entity;

public class RePassBean {
}
