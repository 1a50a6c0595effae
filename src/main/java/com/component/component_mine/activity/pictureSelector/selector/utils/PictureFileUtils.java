/*
 * Resolves a Uri to a local file path. File Uris and Uris without a scheme give their path
 * directly. Content Uris first try the DATA column, and as a last resort their bytes are copied
 * into the app's cache folder. Two helpers tell media-provider and downloads-provider document
 * Uris apart by authority.
 */
package com.component.component_mine.activity.pictureSelector.selector.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths behind Uris.
 */
public final class PictureFileUtils {

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * The file of a Uri: the path of a file Uri, the _data column of a content Uri, or else a copy
     * of its bytes in the cache folder; null when its bytes can't be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is taken as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || TextUtils.isEmpty(uri.getScheme())) {
            return uri.getPath();
        }
        // Many providers lack the DATA column or leave it empty; that case and any query error
        // fall through to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
        }
        // The copy is named from the Uri string's hash, so asking again for the same Uri
        // overwrites the same cache file.
        File copy = new File(context.getCacheDir(), "uri_" + Math.abs(uri.toString().hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream can return null, and then there are no bytes to copy.
            if (in == null) {
                return null;
            }
            // Copies in 8 KiB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception ignored) {
            // A failed copy is deleted, so no partial file is left behind.
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }
}
