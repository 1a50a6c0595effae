/*
 * Serializable record of one media item: its media store identity and metadata, plus the paths and
 * crop values that a selection attaches later. parseLocalMedia fills the store fields in one call,
 * and getAvailablePath chooses which of the stored paths a caller should use. Apart from these
 * two, the methods are plain getters and setters.
 */
package com.component.component_mine.activity.pictureSelector.selector.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One picture (or video/audio) of the media store, with what selection did to it (crop,
 * compress, sandbox copy).
 */
public class LocalMedia implements Serializable {
    /**
     * The fixed value means adding fields does not, by itself, make earlier serialized copies
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The media store _ID. When SdkVersionUtils.isQ() holds, the loader appends it to the
     * collection Uri to form path.
     */
    private long id;
    /**
     * The path that is shown and loaded: either that content Uri string or the file path, as the
     * loader decides.
     */
    private String path;
    /**
     * The file path from the DATA column, set even when path holds a content Uri.
     */
    private String realPath;
    private String originalPath;
    /**
     * getAvailablePath returns compressPath or cutPath only while the matching isCompressed or
     * isCut flag is true and the path is not empty.
     */
    private String compressPath;
    private String cutPath;
    /**
     * Returned whenever it is not empty and no cut or compressed path applies; no flag gates it.
     */
    private String sandboxPath;
    private String fileName;
    private String parentFolderName;
    private String mimeType;
    /**
     * The loader passes 0 here for every image row.
     */
    private long duration;
    /**
     * Copied from the config's chooseMode at load time.
     */
    private int chooseModel;
    private int width;
    private int height;
    private int cropImageWidth;
    private int cropImageHeight;
    private int cropOffsetX;
    private int cropOffsetY;
    private float cropResultAspectRatio;
    private long size;
    /**
     * The loader groups media into LocalMediaFolder albums by this value.
     */
    private long bucketId;
    /**
     * In seconds, as read from the DATE_ADDED column.
     */
    private long dateAddedTime;
    private boolean isCut;
    private boolean isCompressed;
    private boolean isOriginal;
    private String customData;

    public LocalMedia() {
    }

    /**
     * Builds a media row from the values read from the store or from a new camera file; dateAdded
     * is in seconds.
     */
    public static LocalMedia parseLocalMedia(long id, String path, String absolutePath, String fileName, String parentFolderName,
                                             long duration, int chooseModel, String mimeType, int width, int height, long size,
                                             long bucketId, long dateAdded) {
        // Only the store fields are set. The crop, compress and sandbox paths, the crop values and
        // the flags keep their defaults of null, 0 and false.
        LocalMedia media = new LocalMedia();
        media.setId(id);
        media.setPath(path);
        media.setRealPath(absolutePath);
        media.setFileName(fileName);
        media.setParentFolderName(parentFolderName);
        media.setDuration(duration);
        media.setChooseModel(chooseModel);
        media.setMimeType(mimeType);
        media.setWidth(width);
        media.setHeight(height);
        media.setSize(size);
        media.setBucketId(bucketId);
        media.setDateAddedTime(dateAdded);
        return media;
    }

    /**
     * The path to use for this media: the crop result if cut, else the compressed copy, else the
     * sandbox copy, else the original path.
     */
    public String getAvailablePath() {
        // Example: isCut true with an empty cutPath, plus isCompressed true with compressPath
        // "/c.jpg", gives "/c.jpg". With both flags false and an empty sandboxPath, the original
        // path is returned, even if it is null.
        if (isCut && !TextUtils.isEmpty(cutPath)) {
            return cutPath;
        }
        if (isCompressed && !TextUtils.isEmpty(compressPath)) {
            return compressPath;
        }
        // The sandbox copy needs no flag, so setting sandboxPath alone changes the result for
        // media that is neither cut nor compressed.
        if (!TextUtils.isEmpty(sandboxPath)) {
            return sandboxPath;
        }
        return path;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getSandboxPath() {
        return sandboxPath;
    }

    public void setSandboxPath(String sandboxPath) {
        this.sandboxPath = sandboxPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCropImageWidth() {
        return cropImageWidth;
    }

    public void setCropImageWidth(int cropImageWidth) {
        this.cropImageWidth = cropImageWidth;
    }

    public int getCropImageHeight() {
        return cropImageHeight;
    }

    public void setCropImageHeight(int cropImageHeight) {
        this.cropImageHeight = cropImageHeight;
    }

    public int getCropOffsetX() {
        return cropOffsetX;
    }

    public void setCropOffsetX(int cropOffsetX) {
        this.cropOffsetX = cropOffsetX;
    }

    public int getCropOffsetY() {
        return cropOffsetY;
    }

    public void setCropOffsetY(int cropOffsetY) {
        this.cropOffsetY = cropOffsetY;
    }

    public float getCropResultAspectRatio() {
        return cropResultAspectRatio;
    }

    public void setCropResultAspectRatio(float cropResultAspectRatio) {
        this.cropResultAspectRatio = cropResultAspectRatio;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public long getDateAddedTime() {
        return dateAddedTime;
    }

    public void setDateAddedTime(long dateAddedTime) {
        this.dateAddedTime = dateAddedTime;
    }

    public boolean isCut() {
        return isCut;
    }

    /**
     * Setting this to false makes getAvailablePath skip cutPath even when cutPath is set.
     */
    public void setCut(boolean isCut) {
        this.isCut = isCut;
    }

    public boolean isCompressed() {
        return isCompressed;
    }

    /**
     * Setting this to false makes getAvailablePath skip compressPath.
     */
    public void setCompressed(boolean isCompressed) {
        this.isCompressed = isCompressed;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
