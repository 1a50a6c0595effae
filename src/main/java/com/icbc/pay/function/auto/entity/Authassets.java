package com.icbc.pay.function.auto.entity;

import java.io.Serializable;

/**
 * The answer to an SMS request or check, with the list of area codes.
 */
public class Authassets implements Serializable {

    /**
     * One area code the user can pick.
     */
    public static class QU implements Serializable {
        public String text;
    }
}
