/*
 * Checks whether a group of runtime permissions is held and, if not, asks for it through a
 * fragment. requestPermissions first records the group in
 * PermissionConfig.CURRENT_REQUEST_PERMISSION and answers at once when every permission is already
 * granted. Otherwise the answer waits for onRequestPermissionsResult, which the fragment must call
 * with the grant results and a callback. One shared instance is used, while the static helpers
 * only check grants and never ask.
 */
package com.component.component_mine.activity.pictureSelector.selector.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks and requests the selector's permissions; the answer comes back through the fragment's
 * onRequestPermissionsResult, which hands it to onRequestPermissionsResult here.
 */
public final class PermissionChecker {

    public static final int PERMISSION_REQUEST_CODE = 10086;

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the group (recorded as CURRENT_REQUEST_PERMISSION); when all are already granted the
     * callback hears onGranted at once.
     */
    public void requestPermissions(Fragment fragment, String[] permissions, PermissionResultCallback callback) {
        // Recorded before the check, so it names this request even when no system dialog is shown.
        PermissionConfig.CURRENT_REQUEST_PERMISSION = permissions;
        if (checkSelfPermission(fragment.getContext(), permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // The callback is not stored here, so the caller must pass it again to
        // onRequestPermissionsResult.
        fragment.requestPermissions(permissions, PERMISSION_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int[] grantResults, PermissionResultCallback callback) {
        if (callback == null) {
            return;
        }
        // A null or empty result array counts as denied; otherwise one entry that is not granted
        // is enough to deny the whole group.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    public static boolean checkSelfPermission(Context context, String[] permissions) {
        // Without a context no grant can be confirmed, so requestPermissions goes on to ask.
        if (context == null) {
            return false;
        }
        // An empty permission array passes this loop and gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isCheckReadStorage(Context context) {
        return checkSelfPermission(context, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public static boolean isCheckCamera(Context context) {
        return checkSelfPermission(context, PermissionConfig.CAMERA);
    }
}
