/*
 * Reports an image fetch: success with the URL, drawable and bitmap, or failure with the URL and
 * its cause.
 */
package com.lanmerel.tv.imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageFetchListener {

    void onFetchSuccess(String url, Drawable drawable, Bitmap bitmap);

    void onFetchFail(String url, Throwable exception);
}
