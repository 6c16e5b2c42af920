package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's folder under the shortened names the app calls: a MediaStore
 * bucket (i() id, r() name, q() count, p() first picture) and the pages of it loaded so far.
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

    public long i() {
        return bucketId;
    }

    public String r() {
        return name;
    }

    public int q() {
        return count;
    }

    public String p() {
        return firstPath;
    }

    public void C(String firstPath) {
        this.firstPath = firstPath;
    }

    public List<LocalMedia> o() {
        return data;
    }

    public void B(List<LocalMedia> data) {
        this.data = data;
    }

    public int n() {
        return currentPage;
    }

    public void A(int page) {
        currentPage = page;
    }

    public boolean v() {
        return hasMore;
    }

    public void D(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
