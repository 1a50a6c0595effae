/*
 * Indexes one file with the system media scanner. The constructor connects,
 * onMediaScannerConnected starts the scan and onScanCompleted disconnects, so each instance serves
 * one scan.
 */
package com.component.component_mine.activity.pictureSelector.selector.base;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Asks the system media scanner to index one file (a new camera picture).
 */
public class PictureMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final String path;

    public PictureMediaScannerConnection(Context context, String path) {
        this.path = path;
        // The application context keeps the connection from holding on to an activity.
        this.connection = new MediaScannerConnection(context.getApplicationContext(), this);
        // An empty or null path never connects, so no scan and no callback follow.
        if (!TextUtils.isEmpty(path)) {
            connection.connect();
        }
    }

    @Override
    public void onMediaScannerConnected() {
        // A null mime type lets the scanner infer the type from the file extension.
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
