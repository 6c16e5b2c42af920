/*
 * Holds one bucket's fixed id, name and count, with the pages loaded so far; the page counter
 * starts at 1 and hasMore at true until a loader sets them.
 */
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's LocalMediaFolder: a MediaStore bucket (its id, name, count and
 * first picture) and the pages of it loaded so far.
 */
public class LocalMediaFolder {
    private final long bucketId;
    private final String name;
    private final int count;
    private String firstPath;
    private List<LocalMedia> data = new ArrayList<>();
    private int currentPage = 1;
    private boolean hasMore = true;

    public LocalMediaFolder(long bucketId, String name, int count, String firstPath) {
        this.bucketId = bucketId;
        this.name = name;
        this.count = count;
        this.firstPath = firstPath;
    }

    public long getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public int getImageNum() {
        return count;
    }

    public String getFirstImagePath() {
        return firstPath;
    }

    public void setFirstImagePath(String firstPath) {
        this.firstPath = firstPath;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
    }

    public int getCurrentDataPage() {
        return currentPage;
    }

    public void setCurrentDataPage(int page) {
        currentPage = page;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
