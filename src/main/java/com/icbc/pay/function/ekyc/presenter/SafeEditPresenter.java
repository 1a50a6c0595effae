package com.icbc.pay.function.ekyc.presenter;

/**
 * Drives the secure input fields of a web page's identity check; created by hidden code.
 */
public class SafeEditPresenter {
}
