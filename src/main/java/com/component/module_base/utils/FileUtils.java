package com.component.module_base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files behind content / file uris.
 */
public class FileUtils {

    /**
     * A file uri for the path (its folder is created).
     */
    public static Uri getOutputMediaFileUri(Context context, String path) {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * The file system path behind a file or content uri, null when there is none.
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        return RealPathFromUriUtil.getRealPathFromUri(context, uri);
    }

    /**
     * The cropped image behind uri as a file: the file itself for a file uri, else a copy of
     * the content in the app's cache directory. When the content can't be read in full, no copy
     * is left and the returned file does not exist.
     */
    public static File getCropFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = uri.getLastPathSegment() == null ? "crop" : new File(uri.getLastPathSegment()).getName();
        File file = new File(context.getCacheDir(), name.endsWith(".jpeg") ? name : name + ".jpeg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }
}
