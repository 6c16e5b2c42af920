package com.luck.picture.lib.listener;

/** Stand-in for PictureSelector's OnRecyclerViewPreloadMoreListener: the list is near its end. */
public interface OnRecyclerViewPreloadMoreListener {
    void onRecyclerViewPreloadMore();
}
