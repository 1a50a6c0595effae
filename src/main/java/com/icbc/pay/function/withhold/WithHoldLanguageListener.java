/*
 * Language-load callback that carries the Activity and the request JSON from its creation until
 * the result arrives, then passes itself, the success flag and the text to JniLib1642059715.cV.
 */
package com.icbc.pay.function.withhold;

import android.app.Activity;

import com.bangcle.andJni.JniLib1642059715;
import com.icbc.pay.language.utils.LanguageUtils;

import org.json.JSONObject;

final class WithHoldLanguageListener implements LanguageUtils.Listener {

    final Activity activity;
    /**
     * Stored so the request body is still reachable when isSuccess runs later.
     */
    final JSONObject mJson;

    public WithHoldLanguageListener(Activity activity, JSONObject mJson) {
        this.activity = activity;
        this.mJson = mJson;
    }

    @Override
    public void isSuccess(boolean isSuccess, String text) {
        JniLib1642059715.cV(this, isSuccess, text, 3679);
    }
}
