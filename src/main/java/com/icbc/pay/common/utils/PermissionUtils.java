/*
 * Checks a permission and, if it is missing, starts the system request and returns false. The
 * answer then arrives in the activity's onRequestPermissionsResult with the request code given
 * here.
 */
package com.icbc.pay.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for a permission if it is missing; answers whether it is already granted.
 */
public class PermissionUtils {
    /**
     * Distinct codes let the activity tell the camera answer from the storage answer in the result
     * callback.
     */
    public static final int REQUEST_CAMERA = 4368;
    public static final int REQUEST_EXTERNAL = 4369;

    public static boolean requestCameraPermission(Activity activity) {
        return request(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean requestExternalPermission(Activity activity) {
        return request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_EXTERNAL);
    }

    private static boolean request(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        // False means only that the request was started, not that it was refused.
        return false;
    }
}
