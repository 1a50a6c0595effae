/*
 * An empty bean that carries no data at all.
 */
package com.icbc.pay.function.pay.bean;

public class SendPasswordBean {
}
