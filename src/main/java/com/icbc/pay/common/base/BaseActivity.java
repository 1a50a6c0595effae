/*
 * Base activity that adds a TAG, a getActivity returning this, and a short toast helper.
 */
package com.icbc.pay.common.base;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the SDK's screens.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * getClass() gives the runtime subclass, so each screen gets its own name, e.g.
     * "WebViewActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    public Activity getActivity() {
        return this;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
