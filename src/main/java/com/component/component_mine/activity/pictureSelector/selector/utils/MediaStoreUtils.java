package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;

import java.io.File;

/**
 * Where the camera writes a new picture.
 */
public final class MediaStoreUtils {

    /**
     * A new row in the media store (Android Q and later) or a file in the app's pictures folder
     * (older versions, a custom outPutCameraDir, or when the store gives no row). The result is
     * also kept as config.cameraPath.
     */
    public static Uri createCameraOutImageUri(Context context, PictureSelectionConfig config) {
        String fileName = DateUtils.getCreateFileName("IMG_") + ".jpg";
        Uri uri = null;
        if (SdkVersionUtils.isQ() && TextUtils.isEmpty(config.outPutCameraDir)) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                uri = null;
            }
        }
        if (uri == null) {
            File dir = TextUtils.isEmpty(config.outPutCameraDir)
                    ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    : new File(config.outPutCameraDir);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            uri = Uri.fromFile(file);
            config.cameraPath = file.getAbsolutePath();
        } else {
            config.cameraPath = uri.toString();
        }
        return uri;
    }
}
