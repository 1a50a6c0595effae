/*
 * Posted to the UI thread by FetchRunnable after a cache hit. It reports the decoded bitmap, or a
 * failure with no exception when decoding gave null.
 */
package com.lanmerel.tv.imageload.fresco;

import android.graphics.Bitmap;

class BitmapDeliveryRunnable implements Runnable {

    final FetchRunnable task;
    final Bitmap bitmap;

    public BitmapDeliveryRunnable(FetchRunnable task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap == null) {
            task.listener.onFetchFail(task.imgUrl, null);
        } else {
            task.listener.onFetchSuccess(task.imgUrl, null, bitmap);
        }
    }
}
