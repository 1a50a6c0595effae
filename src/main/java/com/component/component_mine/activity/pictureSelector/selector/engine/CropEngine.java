package com.component.component_mine.activity.pictureSelector.selector.engine;

import android.app.Activity;
import android.net.Uri;

/**
 * Builds the crop request of one picture.
 */
public interface CropEngine {

    void onStartCrop(Activity activity, Uri srcUri, Uri destinationUri, int requestCode);
}
