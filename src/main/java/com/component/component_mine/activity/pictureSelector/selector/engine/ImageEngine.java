package com.component.component_mine.activity.pictureSelector.selector.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a media path into an image view.
 */
public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
