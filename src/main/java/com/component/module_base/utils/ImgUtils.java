package com.component.module_base.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where a camera capture is written.
 */
public class ImgUtils {

    /**
     * A file uri for dir + fileName (dir is created); with replace, an existing file of that
     * name is deleted first.
     */
    public static Uri getOutputMediaFileUri(Context context, String dir, String fileName, boolean replace) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        if (replace && file.exists()) {
            file.delete();
        }
        return Uri.fromFile(file);
    }
}
