/*
 * Posted to the UI thread by DownloadCallback once a download has been saved and decoded. A null
 * bitmap from an undecodable file is reported as a failure with no exception; otherwise it is a
 * success.
 */
package com.lanmerel.tv.imageload.fresco;

import android.graphics.Bitmap;

class DownloadedBitmapRunnable implements Runnable {
    final DownloadCallback callback;
    final Bitmap bitmap;

    public DownloadedBitmapRunnable(DownloadCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap == null) {
            callback.task.listener.onFetchFail(callback.task.imgUrl, null);
        } else {
            callback.task.listener.onFetchSuccess(callback.task.imgUrl, null, bitmap);
        }
    }
}
