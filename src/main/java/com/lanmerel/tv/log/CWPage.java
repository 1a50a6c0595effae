/*
 * Full-screen web page for the URL stored in the h5 property, loaded into a WebContainer whose
 * status changes are subscribed to but ignored. The page can also be closed with the key sequence
 * handled in dispatchKeyEvent.
 */
package com.lanmerel.tv.log;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lanmerel.tv.log.view.WebContainer;

public class CWPage extends Activity implements WebContainer.IWebStatusListener {

    public WebContainer web;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Window format and flags are set before super.onCreate and setContentView so they apply
        // before any content is attached.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        web = findViewById(R.id.web);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        web.subscribeWebStatusChange(this);
        web.loadUrl(L.getProp("h5"));
    }

    @Override
    public void onWebStatusChanged(WebContainer container, int status, String msg) {
    }

    /**
     * Time of the last long BACK press; -1 means it was never armed.
     */
    public long backTime = -1;

    // A long-held BACK arms the page; DPAD_CENTER within a second then closes it
    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: BACK reaching repeat 16 at 5000 ms arms it. DPAD_CENTER at 5800 ms (800 <
            // 1000) finishes the page and consumes the key, while at 6100 ms it passes on.
            if (key.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && System.currentTimeMillis() - backTime < 1000) {
                finish();
                return true;
            }
            if (key.getKeyCode() == KeyEvent.KEYCODE_BACK && key.getRepeatCount() > 15) {
                backTime = System.currentTimeMillis();
            }
        }
        // Everything else, BACK included, goes through normal dispatch.
        return super.dispatchKeyEvent(key);
    }
}
