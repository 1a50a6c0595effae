/*
 * An empty bean that carries no data at all.
 */
package com.icbc.pay.function.withhold.bean;

public class AgreementBean {
}
