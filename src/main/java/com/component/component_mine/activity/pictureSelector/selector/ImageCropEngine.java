/*
 * Opens the crop page for srcUri with a fixed 1:1 ratio and a circular dim layer, writing to
 * destinationUri with an empty data source list.
 */
package com.component.component_mine.activity.pictureSelector.selector;

import android.app.Activity;
import android.net.Uri;

import com.component.component_mine.activity.pictureSelector.crop.UCrop;
import com.component.component_mine.activity.pictureSelector.selector.engine.CropEngine;

import java.util.ArrayList;

/**
 * Crop engine of the selector: a square crop on the crop page (CropPictureActivity).
 */
public class ImageCropEngine implements CropEngine {

    private final Activity activity;

    public ImageCropEngine(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartCrop(Activity host, Uri srcUri, Uri destinationUri, int requestCode) {
        // A null host falls back to the activity given at construction, and the result returns to
        // that activity under requestCode.
        Activity target = host != null ? host : activity;
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(1.0f, 1.0f);
        options.setCircleDimmedLayer(true);
        UCrop uCrop = UCrop.of(srcUri, destinationUri, new ArrayList<>());
        uCrop.withOptions(options);
        uCrop.start(target, target, requestCode);
    }
}
