package com.component.component_mine.activity.pictureSelector.selector.permissions;

/**
 * Outcome of a permission request.
 */
public interface PermissionResultCallback {

    void onGranted();

    void onDenied();
}
