package com.lanmerel.tv.imageload.fresco;

import android.graphics.Bitmap;

import com.google.common.io.Files;
import com.lanmerel.tv.framework.MainLooper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for one download. Both methods run on OkHttp's threads, so listener calls are
 * posted to the UI thread.
 */
class DownloadCallback implements Callback {

    final FetchRunnable task;
    final File imgFile;

    public DownloadCallback(FetchRunnable task, File file) {
        this.task = task;
        this.imgFile = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (task.listener != null) {
            MainLooper.runOnUiThread(new DownloadFailRunnable(this, e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Nothing is written to the cache when there is no body, so a later fetch downloads again.
        if (response.body() == null) {
            if (task.listener != null) {
                MainLooper.runOnUiThread(new EmptyBodyRunnable(this));
            }
            return;
        }
        // The file is written before decoding, so later fetches of the same URL read it directly
        // even if decoding fails now. It is written under a name of this thread's own and renamed
        // once complete, so a fetch of the same URL meanwhile never finds a partial file.
        File part = new File(imgFile.getPath() + "." + Thread.currentThread().getId());
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            Files.asByteSink(part).writeFrom(response.body().byteStream());
            part.renameTo(imgFile);
        } catch (IOException e) {
            part.delete();
            if (task.listener != null) {
                MainLooper.runOnUiThread(new DownloadFailRunnable(this, e));
            }
            return;
        } finally {
            response.body().close();
        }
        Bitmap bitmap = task.fetcher.getBitmap(imgFile);
        // With no listener the file is still downloaded and cached, but nothing is reported.
        if (task.listener != null) {
            MainLooper.runOnUiThread(new DownloadedBitmapRunnable(this, bitmap));
        }
    }
}
