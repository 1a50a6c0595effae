/*
 * Compresses the images in the list in place on an IO thread, then hands the same list to the
 * listener. Each item's available path is resolved to a file path and fed to Luban with a
 * CMP_-named .jpg target in this module's sandbox. The outcome is stored as the item's compress
 * path and compressed flag. Items with no path or a non-image mime type are left untouched.
 */
package com.component.component_mine.activity.pictureSelector.selector;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.component.component_mine.activity.pictureSelector.compress.InputStreamAdapter;
import com.component.component_mine.activity.pictureSelector.compress.Luban;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.CompressEngine;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnCallbackListener;
import com.component.component_mine.activity.pictureSelector.selector.utils.DateUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureFileUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Compresses each picture's available path (crop result first) into the sandbox folder; pictures
 * of 100 KB or less keep their own path. Runs off the main thread, the listener on it.
 */
public class ImageCompressEngine implements CompressEngine {

    public static final int IGNORE_SIZE_KB = 100;

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener) {
        // The application context serves the sandbox lookup and resolves content URIs on the
        // background thread.
        Context appContext = context.getApplicationContext();
        String sandbox = new MySandboxFileEngine().getSandboxPath(appContext);
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<ArrayList<LocalMedia>>() {
            @Override
            public ArrayList<LocalMedia> doInBackground() {
                for (LocalMedia media : list) {
                    String source = media.getAvailablePath();
                    // A missing mime type is treated as image/jpeg, so such items are still
                    // compressed.
                    if (TextUtils.isEmpty(source) || !PictureMimeType.isHasImage(media.getMimeType() == null ? "image/jpeg" : media.getMimeType())) {
                        continue;
                    }
                    String sourcePath = PictureMimeType.isContent(source) ? PictureFileUtils.getPath(appContext, Uri.parse(source)) : source;
                    try {
                        File out = Luban.compress(new InputStreamAdapter() {
                            @Override
                            public InputStream openInternal() throws IOException {
                                return new FileInputStream(sourcePath);
                            }

                            @Override
                            public String getPath() {
                                return sourcePath;
                            }
                        }, new File(sandbox, DateUtils.getCreateFileName("CMP_") + ".jpg"), IGNORE_SIZE_KB);
                        // A null result from Luban keeps the source path as the compress path, and
                        // the item still counts as compressed.
                        media.setCompressPath(out != null ? out.getAbsolutePath() : sourcePath);
                        media.setCompressed(true);
                    } catch (IOException e) {
                        media.setCompressed(false);
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(ArrayList<LocalMedia> result) {
                if (listener != null) {
                    listener.onCall(result);
                }
            }

            @Override
            public void onFail(Throwable t) {
                if (listener != null) {
                    listener.onCall(list);
                }
            }
        });
    }
}
