/*
 * Gathers facts about media for the selector. It guesses a mime type from the extension, derives
 * album ids and names for camera output, and reads picture dimensions with a bounds-only decode.
 * Video and audio dimensions and duration come from MediaMetadataRetriever, and the newest DCIM
 * picture in the media store can be looked up and deleted. Where files are read, both content Uri
 * strings and file paths are accepted. Failures are swallowed and give zeroed fields or -1 instead
 * of exceptions.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;
import com.component.component_mine.activity.pictureSelector.selector.entity.MediaExtraInfo;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * Facts about media files: mime type, size, album (bucket) and the last camera picture.
 */
public final class MediaUtils {

    public static String getMimeTypeFromMediaUrl(String path) {
        String ext = "";
        // The extension is whatever follows the last dot, lowercased: "a/b.PNG" gives "png", while
        // "dir.v2/file" gives "v2/file", which falls to the default, and a path with no dot keeps
        // "".
        if (path != null && path.lastIndexOf('.') >= 0) {
            ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        }
        // Any unknown or missing extension, jpg included, maps to image/jpeg; 3gp shares
        // video/mp4, and amr and m4a share audio/mpeg.
        switch (ext) {
            case "png":
                return "image/png";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "bmp":
                return "image/bmp";
            case "mp4":
            case "3gp":
                return "video/mp4";
            case "mp3":
            case "amr":
            case "m4a":
                return "audio/mpeg";
            default:
                return "image/jpeg";
        }
    }

    /**
     * The album id of a new camera file: the hash of its folder (or of outPutDir when one is set).
     */
    public static long generateCameraBucketId(Context context, File cameraFile, String outPutDir) {
        // A non-empty outPutDir wins over the file's own folder; with neither, the empty string is
        // hashed.
        String folder = !TextUtils.isEmpty(outPutDir) ? outPutDir
                : (cameraFile.getParentFile() != null ? cameraFile.getParentFile().getAbsolutePath() : "");
        // Lowercasing gives "/DCIM/Camera" and "/dcim/camera" the same id; the int hash is widened
        // to long, so ids can be negative.
        return folder.toLowerCase(Locale.US).hashCode();
    }

    public static long generateSoundsBucketId(Context context, File cameraFile, String outPutDir) {
        // Sound files get album ids by the same rule as camera files.
        return generateCameraBucketId(context, cameraFile, outPutDir);
    }

    /**
     * The name of the folder holding the file, e.g. "Camera".
     */
    public static String generateCameraFolderName(String absolutePath) {
        // Only the direct parent counts: "/sdcard/DCIM/Camera/a.jpg" gives "Camera", and a bare
        // name with no folder gives "".
        File parent = new File(absolutePath).getParentFile();
        return parent != null ? parent.getName() : "";
    }

    public static MediaExtraInfo getImageSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the header without allocating pixels; after a failed decode
        // outWidth and outHeight can be -1, and the max calls below turn any negative value into
        // 0.
        options.inJustDecodeBounds = true;
        try {
            if (PictureMimeType.isContent(path)) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    BitmapFactory.decodeStream(in, null, options);
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
        } catch (Exception ignored) {
        }
        info.setWidth(Math.max(options.outWidth, 0));
        info.setHeight(Math.max(options.outHeight, 0));
        return info;
    }

    public static MediaExtraInfo getVideoSize(Context context, String path) {
        MediaExtraInfo info = new MediaExtraInfo();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (PictureMimeType.isContent(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            // ValueOf turns missing or non-numeric metadata into 0, so a missing key zeroes only
            // its own field.
            info.setWidth(ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            info.setHeight(ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            info.setDuration(ValueOf.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception ignored) {
        } finally {
            // release runs in finally, so the retriever is freed even after a failure; errors from
            // release itself are ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    public static MediaExtraInfo getAudioSize(Context context, String path) {
        // Audio reuses the video reader to get the duration, then clears width and height.
        MediaExtraInfo info = getVideoSize(context, path);
        info.setWidth(0);
        info.setHeight(0);
        return info;
    }

    /**
     * The id of the newest picture in the DCIM folder, or -1.
     */
    public static int getDCIMLastImageId(Context context) {
        // Asks only for the _ID of external images whose DATA path contains "DCIM", newest
        // DATE_ADDED first; try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + " like ?",
                new String[]{"%DCIM%"}, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first row is the newest match.
                return cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        // -1 stands for no match, a null cursor and a query error alike.
        return -1;
    }

    public static void removeMedia(Context context, int id) {
        try {
            // Deletes the external image row with this id; any error is ignored, so the caller
            // gets no sign of whether a row went away.
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(id)});
        } catch (Exception ignored) {
        }
    }
}
