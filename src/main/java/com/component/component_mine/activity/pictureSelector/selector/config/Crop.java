/*
 * Reads crop results from a result Intent. When the intent is null or the extra is absent, each
 * getter returns a fixed default: -1 for width and height, 0 for the offsets and the aspect ratio,
 * and null for the Uri and the custom data.
 */
package com.component.component_mine.activity.pictureSelector.selector.config;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Reads the result intent of the crop page (CropPictureActivity): the output Uri under
 * MediaStore.EXTRA_OUTPUT, the rest under EXTRA_PREFIX + name.
 */
public final class Crop {
    /**
     * This prefix is public and mutable. The code that writes the intent must use the same prefix,
     * or every read falls back to its default. For example, with prefix "p" the width is read from
     * "p.ImageWidth".
     */
    public static String EXTRA_PREFIX = "com.lanmerel.tv.commondemo";

    public static void setExtraPrefix(String prefix) {
        EXTRA_PREFIX = prefix;
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static int getOutputImageWidth(Intent intent) {
        return intent == null ? -1 : intent.getIntExtra(EXTRA_PREFIX + ".ImageWidth", -1);
    }

    public static int getOutputImageHeight(Intent intent) {
        return intent == null ? -1 : intent.getIntExtra(EXTRA_PREFIX + ".ImageHeight", -1);
    }

    public static int getOutputImageOffsetX(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(EXTRA_PREFIX + ".OffsetX", 0);
    }

    public static int getOutputImageOffsetY(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra(EXTRA_PREFIX + ".OffsetY", 0);
    }

    public static float getOutputCropAspectRatio(Intent intent) {
        return intent == null ? 0F : intent.getFloatExtra(EXTRA_PREFIX + ".CropAspectRatio", 0F);
    }

    public static String getOutputCustomExtraData(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_PREFIX + ".CustomExtraData");
    }
}
