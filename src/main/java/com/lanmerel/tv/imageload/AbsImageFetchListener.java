/*
 * Gives both ImageFetchListener callbacks empty bodies, so a caller can override only success or
 * only failure.
 */
package com.lanmerel.tv.imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AbsImageFetchListener implements ImageFetchListener {

    @Override
    public void onFetchSuccess(String url, Drawable drawable, Bitmap bitmap) {

    }

    @Override
    public void onFetchFail(String url, Throwable exception) {

    }
}
