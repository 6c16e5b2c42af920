package com.luck.picture.lib.listener;

import java.util.List;

/** Stand-in for PictureSelector's OnQueryDataResultListener: one page of results, the total, and whether more pages follow. */
public interface OnQueryDataResultListener<T> {
    void onComplete(List<T> data, int count, boolean isComplete);
}
