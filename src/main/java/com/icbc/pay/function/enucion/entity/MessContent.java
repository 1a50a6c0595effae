/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.icbc.pay.function.enucion.entity;

public class MessContent {
}
