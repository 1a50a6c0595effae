/*
 * Single holder of the SDK's progress dialog and toast helpers. init must run first; after that,
 * toasts given no context use the application context. At most one progress dialog is tracked at a
 * time.
 */
package com.icbc.pay.common.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * The SDK's progress dialog and toasts.
 */
public class PromptManager {
    private static final PromptManager INSTANCE = new PromptManager();
    /**
     * Stays null until init runs; until then showToast(String) shows nothing.
     */
    private static Context appContext;
    private ProgressDialog progressDialog;

    public interface CommonDialogCallback {
        void onOkClick();

        void onNoClick();
    }

    /**
     * A dialog callback whose buttons do nothing unless overridden.
     */
    public abstract static class SimpleDialogCallback implements CommonDialogCallback {
        @Override
        public void onOkClick() {
        }

        @Override
        public void onNoClick() {
        }
    }

    public static PromptManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void showProgressDialog(Context context) {
        // Showing a dialog over an activity that is already finishing is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A second call while the dialog is up keeps the first one, so overlapping loads show a
        // single dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the back key cannot close it; only dismissProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when it was not showing, so the next show always builds a fresh dialog.
        progressDialog = null;
    }

    public void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String message) {
        showToast(appContext, message);
    }
}
