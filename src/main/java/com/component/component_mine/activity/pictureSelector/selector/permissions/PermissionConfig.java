package com.component.component_mine.activity.pictureSelector.selector.permissions;

import android.Manifest;

/**
 * Permission groups the selector asks for; CURRENT_REQUEST_PERMISSION is the group asked last
 * (compared by reference).
 */
public final class PermissionConfig {

    public static final String[] READ_WRITE_EXTERNAL_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CAMERA = new String[]{Manifest.permission.CAMERA};

    public static String[] CURRENT_REQUEST_PERMISSION = new String[]{};
}
