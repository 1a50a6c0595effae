/*
 * Album record holding a bucket's id, name, cover path and cover mime type, a count and the live
 * list of its media. The loader appends to getData() and keeps the count in step with it.
 */
package com.component.component_mine.activity.pictureSelector.selector.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (media store bucket) and its media.
 */
public class LocalMediaFolder {
    /**
     * Stays -1 until set; the loader leaves it at -1 for its combined album.
     */
    private long bucketId = -1;
    private String folderName;
    private String firstImagePath;
    private String firstMimeType;
    /**
     * Stored separately from data, so it matches the list size only when the caller keeps the two
     * in step.
     */
    private int folderTotalNum;
    private ArrayList<LocalMedia> data = new ArrayList<>();

    public void setData(List<LocalMedia> data) {
        // An ArrayList is kept as the same object, so the caller's later changes show here. Any
        // other list is copied, and null throws NullPointerException.
        this.data = data instanceof ArrayList ? (ArrayList<LocalMedia>) data : new ArrayList<>(data);
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getFirstMimeType() {
        return firstMimeType;
    }

    public void setFirstMimeType(String firstMimeType) {
        this.firstMimeType = firstMimeType;
    }

    public int getFolderTotalNum() {
        return folderTotalNum;
    }

    public void setFolderTotalNum(int folderTotalNum) {
        this.folderTotalNum = folderTotalNum;
    }

    public ArrayList<LocalMedia> getData() {
        return data;
    }
}
