package com.component.component_mine.activity.pictureSelector.selector.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Opens the system settings page of this app, so the user can grant a refused permission.
 */
public final class PermissionUtil {

    public static void goIntentSetting(Fragment fragment, boolean isFinish, int requestCode) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivityForResult(intent, requestCode);
        if (isFinish) {
            fragment.getActivity().finish();
        }
    }
}
