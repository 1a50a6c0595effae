package com.component.module_base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtils {

    public interface PermissionCheckCallBack {
        /** Every permission is granted. */
        void onHasPermission();

        /** Denied before; the system would still ask the user. */
        void onUserHasAlreadyTurnedDown(String... permission);

        /** Denied with "don't ask again" (or never asked yet): the system won't show its dialog. */
        void onUserHasAlreadyTurnedDownAndDoNotAsk(String... permission);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tells the callback whether the permission is granted, or how it was denied.
     */
    public static void checkPermission(Activity activity, String permission, PermissionCheckCallBack callBack) {
        if (hasPermission(activity, permission)) {
            callBack.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDoNotAsk(permission);
        }
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }

    /**
     * After a request: all granted, or the denied ones split by whether the system would ask
     * again.
     */
    public static void onRequestMultiplePermissionsResult(Activity activity, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> askAgain = new ArrayList<>();
        List<String> doNotAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (hasPermission(activity, permission)) {
                continue;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                askAgain.add(permission);
            } else {
                doNotAsk.add(permission);
            }
        }
        if (!askAgain.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDown(askAgain.toArray(new String[0]));
        } else if (!doNotAsk.isEmpty()) {
            callBack.onUserHasAlreadyTurnedDownAndDoNotAsk(doNotAsk.toArray(new String[0]));
        } else {
            callBack.onHasPermission();
        }
    }
}
