/*
 * Finds or downloads the image for one URL on an ExecutorPool thread, for FrescoImageFetcher's
 * listener-only load. The file name is the hex MD5 of the URL, placed under the fetcher's
 * cachePath. An existing file is decoded here and delivered through BitmapDeliveryRunnable. A
 * missing one is fetched with the fetcher's OkHttp client and handed to DownloadCallback, which
 * writes it to that path and decodes it.
 */
package com.lanmerel.tv.imageload.fresco;

import android.graphics.Bitmap;

import com.google.common.base.Charsets;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.lanmerel.tv.framework.MainLooper;
import com.lanmerel.tv.imageload.ImageFetchListener;

import java.io.File;

import okhttp3.Request;

class FetchRunnable implements Runnable {

    final FrescoImageFetcher fetcher;
    final String imgUrl;
    final ImageFetchListener listener;

    public FetchRunnable(FrescoImageFetcher fetcher, String imgUrl, ImageFetchListener listener) {
        this.fetcher = fetcher;
        this.imgUrl = imgUrl;
        this.listener = listener;
    }

    @Override
    public void run() {
        HashFunction hashFunction = Hashing.md5();
        HashCode code = hashFunction.hashString(imgUrl, Charsets.UTF_8);
        final String fileName = code.toString();
        final File imgFile = new File(fetcher.cachePath + File.separator + fileName);
        // On a hit the file is decoded even when the listener is null; only the post to the UI
        // thread is skipped, and the download path likewise runs without a listener.
        if (imgFile.exists()) {
            Bitmap bitmap = fetcher.getBitmap(imgFile);
            if (listener != null) {
                MainLooper.runOnUiThread(new BitmapDeliveryRunnable(this, bitmap));
            }
            return;
        }
        Request request = new Request.Builder()
                .url(imgUrl)
                .build();
        fetcher.okHttpClient.newCall(request).enqueue(new DownloadCallback(this, imgFile));
    }
}
