/*
 * Watches the external images table and reports changes that look like new screenshots.
 * startListen records the start time and registers an observer whose callbacks run on the main
 * thread. Each changed URI is queried for its file path and date added, and the listener hears of
 * it only when the path contains "screenshot" and the image is no older than ten seconds before
 * listening began. stopListen unregisters the observer.
 */
package com.icbc.pay.common.manager;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the media store for new screenshots (an image whose path names a screenshot) and tells
 * the listener.
 */
public class ScreenShotListenManager {
    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // The application context is kept, so the registration does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // Set before the observer registers, so handleChange always compares against this run's
        // start.
        startTime = System.currentTimeMillis();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                handleChange(uri);
            }
        };
        // The true flag also delivers changes for descendant URIs, so the single changed row's URI
        // reaches onChange.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void handleChange(Uri uri) {
        if (uri == null || listener == null) {
            return;
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is in seconds and startTime in milliseconds; e.g. 5 becomes 5000 before
            // the comparison.
            long added = cursor.getLong(1) * 1000L;
            // The ten-second allowance admits images added just before listening began. The path
            // test ignores case, so "Screenshot_1.png" passes.
            if (path != null && added >= startTime - 10_000L
                    && path.toLowerCase(java.util.Locale.ROOT).contains("screenshot")) {
                listener.onShot(path);
            }
        } catch (RuntimeException ignored) {
        }
    }
}
