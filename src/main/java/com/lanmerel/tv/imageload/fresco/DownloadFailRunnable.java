/*
 * Posted to the UI thread by DownloadCallback when the request fails, the status is not a success,
 * or writing the file fails; it passes that IOException on.
 */
package com.lanmerel.tv.imageload.fresco;

import java.io.IOException;

class DownloadFailRunnable implements Runnable {

    final DownloadCallback callback;
    final IOException e;

    public DownloadFailRunnable(DownloadCallback callback, IOException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.task.listener.onFetchFail(callback.task.imgUrl, e);
    }
}
