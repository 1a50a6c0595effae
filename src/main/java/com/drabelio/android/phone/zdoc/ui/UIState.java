/*
 * Scan UI states. MessageView passes ordinals onward, so order matters.
 */
package com.drabelio.android.phone.zdoc.ui;

public enum UIState {
    INIT,
    SCANNING,
    SCAN_TASK_OK,
    UPLOADING,
    ALERT,
    COMPLETED
}
