/*
 * Reads a picture's EXIF orientation and, when the picture is turned, decodes it, rotates it and
 * writes it back over the same path or content Uri. readPictureDegree gives the angle as 0, 90,
 * 180 or 270, and rotateImage uses it, skipping all work at 0. Both accept either a content Uri
 * string or a file path, and both swallow failures instead of throwing.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a camera picture upright according to its EXIF orientation.
 */
public final class BitmapUtils {

    public static int readPictureDegree(Context context, String path) {
        try {
            ExifInterface exif;
            // A content Uri can't be opened as a path, so EXIF is read from a stream, which is
            // closed once the tags are parsed.
            if (PictureMimeType.isContent(path)) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    exif = new ExifInterface(in);
                }
            } else {
                exif = new ExifInterface(path);
            }
            // A missing tag gives the normal default, and the mirrored and transposed orientations
            // fall to the default case; all of these give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // Any read failure, such as a missing file or non-image data, is treated as upright.
            return 0;
        }
    }

    /**
     * Rewrites the picture rotated by its EXIF degree; nothing happens when it is already upright.
     */
    public static void rotateImage(Context context, String path) {
        int degree = readPictureDegree(context, path);
        if (degree == 0) {
            return;
        }
        try {
            Bitmap bitmap;
            if (PictureMimeType.isContent(path)) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
            // The decoder returns null for data it can't read, and then nothing is written.
            if (bitmap == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // Filtering smooths the rotated pixels; at 90 or 270 degrees width and height swap, so
            // 4000x3000 becomes 3000x4000.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try (OutputStream out = PictureMimeType.isContent(path)
                    ? context.getContentResolver().openOutputStream(Uri.parse(path))
                    : new FileOutputStream(path)) {
                // The result is always JPEG at quality 100, whatever format the source had, and it
                // replaces the source in place.
                rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
