/*
 * Loads image albums from MediaStore. loadAllAlbum runs queryAlbums through PictureThreadUtils and
 * gives the listener its list, or an empty list on failure. queryAlbums walks one cursor and adds
 * each row's LocalMedia both to a combined "all" album and to its bucket's album. Bucket albums
 * follow the combined one in first-seen order, and the result is empty when no row is kept or the
 * query fails.
 */
package com.component.component_mine.activity.pictureSelector.selector.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.component.component_mine.activity.pictureSelector.selector.config.PictureMimeType;
import com.component.component_mine.activity.pictureSelector.selector.config.PictureSelectionConfig;
import com.component.component_mine.activity.pictureSelector.selector.config.SelectMimeType;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMedia;
import com.component.component_mine.activity.pictureSelector.selector.entity.LocalMediaFolder;
import com.component.component_mine.activity.pictureSelector.selector.interfaces.OnCallbackListener;
import com.component.component_mine.activity.pictureSelector.selector.utils.PictureThreadUtils;
import com.component.component_mine.activity.pictureSelector.selector.utils.SdkVersionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queries MediaStore images (newest first), groups them by bucket and puts an "all" album in front.
 */
public class LocalMediaLoader extends IBridgeMediaLoader {

    /**
     * Every column that queryAlbums reads must appear here, because getColumnIndexOrThrow throws
     * for a missing column and the catch then yields an empty result.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED};

    public LocalMediaLoader(Context context, PictureSelectionConfig config) {
        super(context, config);
    }

    @Override
    public void loadAllAlbum(OnCallbackListener<List<LocalMediaFolder>> listener) {
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<List<LocalMediaFolder>>() {
            @Override
            public List<LocalMediaFolder> doInBackground() {
                return queryAlbums();
            }

            @Override
            public void onSuccess(List<LocalMediaFolder> result) {
                PictureThreadUtils.cancel(this);
                if (listener != null) {
                    listener.onCall(result);
                }
            }

            @Override
            public void onFail(Throwable t) {
                // A failure still calls the listener, with an empty list, so callers always get a
                // result.
                if (listener != null) {
                    listener.onCall(new ArrayList<>());
                }
            }
        });
    }

    public List<LocalMediaFolder> queryAlbums() {
        List<LocalMediaFolder> folders = new ArrayList<>();
        // LinkedHashMap keeps buckets in first-seen order, which under the default sort is the
        // order of each bucket's newest image.
        Map<Long, LocalMediaFolder> buckets = new LinkedHashMap<>();
        LocalMediaFolder all = new LocalMediaFolder();
        all.setFolderName("all");
        // Unless isGif is set, the query itself excludes rows whose mime type equals image/gif.
        String selection = mConfig.isGif ? null : MediaStore.MediaColumns.MIME_TYPE + "!=?";
        String[] args = mConfig.isGif ? null : new String[]{"image/gif"};
        // An empty sortOrder sorts newest first; any other text is passed verbatim as the ORDER
        // BY.
        String order = TextUtils.isEmpty(mConfig.sortOrder) ? MediaStore.MediaColumns.DATE_ADDED + " DESC" : mConfig.sortOrder;
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // try-with-resources closes the cursor on every exit, including the early returns.
        try (Cursor cursor = mContext.getContentResolver().query(collection, PROJECTION, selection, args, order)) {
            if (cursor == null) {
                return folders;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                // Only image mode filters by mime type. A null mime type also fails isHasImage, so
                // that row is skipped.
                if (mConfig.chooseMode == SelectMimeType.ofImage() && !PictureMimeType.isHasImage(mimeType)) {
                    continue;
                }
                // When SdkVersionUtils.isQ() holds, path becomes the collection Uri with the row
                // id appended; for example, id 42 gives that Uri ending in /42. Otherwise path is
                // the DATA file path.
                String path = SdkVersionUtils.isQ() ? ContentUris.withAppendedId(collection, id).toString() : data;
                long bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                LocalMedia media = LocalMedia.parseLocalMedia(id, path, data,
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
                        bucketName, 0, mConfig.chooseMode, mimeType,
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
                        bucketId,
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)));
                // The same media object goes into the "all" album and into its bucket's album, so
                // a change made through one album shows in the other.
                all.getData().add(media);
                LocalMediaFolder folder = buckets.get(bucketId);
                if (folder == null) {
                    folder = new LocalMediaFolder();
                    folder.setBucketId(bucketId);
                    folder.setFolderName(bucketName);
                    // A bucket's cover is its first row in sort order.
                    folder.setFirstImagePath(path);
                    folder.setFirstMimeType(mimeType);
                    buckets.put(bucketId, folder);
                }
                folder.getData().add(media);
                // The count is refreshed on every add, so it always equals the list size.
                folder.setFolderTotalNum(folder.getData().size());
            }
        } catch (Exception e) {
            // Any exception, such as a missing column, discards the rows already read and returns
            // the still-empty list.
            return folders;
        }
        if (all.getData().isEmpty()) {
            return folders;
        }
        all.setFolderTotalNum(all.getData().size());
        // The combined album takes its cover from its first row, which is the first in sort order.
        all.setFirstImagePath(all.getData().get(0).getPath());
        all.setFirstMimeType(all.getData().get(0).getMimeType());
        folders.add(all);
        // Example: rows in buckets A, B, A give [all (3), A (2), B (1)].
        folders.addAll(buckets.values());
        return folders;
    }
}
