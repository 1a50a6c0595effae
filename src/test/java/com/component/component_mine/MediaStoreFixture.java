/*
 * Serves a content provider for media queries, backed by the static PICTURES list that tests fill
 * with files. query turns each file into one cursor row, last-added first, with an id equal to the
 * file's list position plus one; openFile maps that same id back to the file, so ids from a query
 * can be opened. Inserts, deletes and updates change nothing and report nothing done.
 */
package com.component.component_mine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The phone's media store (authority "media") for a test: the pictures it lists are files the test put there. */
public class MediaStoreFixture extends ContentProvider {

    /**
     * Static, so the list is shared by every test in the process; ids depend on list order, so
     * reordering or clearing it changes which file an id opens.
     */
    public static final List<File> PICTURES = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With no projection, the cursor holds just the id and file path columns.
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        // Walking backwards lists the last-added picture first; with three files, the rows come
        // out with ids 3, 2, 1.
        for (int i = PICTURES.size() - 1; i >= 0; i--) {
            File f = PICTURES.get(i);
            long id = i + 1;
            // A numeric last path segment selects one picture: a segment of 2 returns only the
            // second file; a null or non-numeric segment returns every picture.
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+") && Long.parseLong(uri.getLastPathSegment()) != id) {
                continue;
            }
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    case MediaStore.Images.Media._ID: row[c] = id; break;
                    case MediaStore.MediaColumns.DATA: row[c] = f.getAbsolutePath(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[c] = "image/jpeg"; break;
                    // Every picture reports a fixed 600 by 400 size and a JPEG type, whatever the
                    // file actually holds.
                    case MediaStore.MediaColumns.WIDTH: row[c] = 600; break;
                    case MediaStore.MediaColumns.HEIGHT: row[c] = 400; break;
                    case MediaStore.MediaColumns.SIZE: row[c] = f.length(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[c] = f.getName(); break;
                    case MediaStore.Images.Media.BUCKET_ID: row[c] = 1L; break;
                    case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                    // DATE_ADDED is in seconds, hence the division of the millisecond modification
                    // time.
                    case MediaStore.MediaColumns.DATE_ADDED: row[c] = f.lastModified() / 1000; break;
                    // Unknown columns are filled with null, so every requested column still exists
                    // in the cursor.
                    default: row[c] = null;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Turns the id back into a list index; a non-numeric segment throws NumberFormatException,
        // and an id outside the list throws IndexOutOfBoundsException.
        int index = Integer.parseInt(uri.getLastPathSegment()) - 1;
        return ParcelFileDescriptor.open(PICTURES.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
