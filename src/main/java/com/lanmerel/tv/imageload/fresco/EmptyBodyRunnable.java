/*
 * Posted by DownloadCallback when a response arrives without a body, reporting a failure to the
 * listener with no exception.
 */
package com.lanmerel.tv.imageload.fresco;

class EmptyBodyRunnable implements Runnable {

    final DownloadCallback callback;

    public EmptyBodyRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.listener.onFetchFail(callback.task.imgUrl, null);
    }
}
