/*
 * Keeps at most one AlertDialog per activity. Each alert() dismisses the previous dialog, then
 * builds and shows a new one that cannot be cancelled. dismiss() closes and forgets the current
 * dialog.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows one alert at a time over the scan page.
 */
public class DialogHelper {
    private final Activity activity;
    private AlertDialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void alert(String title, String message, String positive, DialogInterface.OnClickListener positiveListener,
                      String negative, DialogInterface.OnClickListener negativeListener) {
        // With a null or finishing activity, nothing is shown and the previous dialog stays.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(false);
        // A null label leaves that button out. With both labels null, the dialog has no buttons
        // and cannot be cancelled.
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
        // Cleared even if the dialog was already hidden.
        dialog = null;
    }
}
