package com.component.component_mine.activity.pictureSelector.crop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Result of cropping: the written file and where the cut lies in the source picture.
 */
public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
