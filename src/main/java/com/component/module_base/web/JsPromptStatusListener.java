/*
 * Callback a chrome client uses to report a JS prompt's outcome, passing the result for the
 * listener to settle.
 */
package com.component.module_base.web;

import android.net.Uri;
import android.webkit.JsPromptResult;

public interface JsPromptStatusListener {

    void onJsPromptSuccess(String type, String message, Uri uri, JsPromptResult result);

    void onJsPromptFailure(JsPromptResult result);
}
