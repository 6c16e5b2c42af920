package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.listener.OnRecyclerViewPreloadMoreListener;

/** Stand-in for PictureSelector's list that asks for more when it scrolls within some rows of its end. */
public class RecyclerPreloadView extends RecyclerView {
    private int reachBottomRow = 1;
    private boolean enabledLoadMore;
    private OnRecyclerViewPreloadMoreListener listener;

    public RecyclerPreloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReachBottomRow(int rows) {
        reachBottomRow = rows;
    }

    public void setEnabledLoadMore(boolean enabled) {
        enabledLoadMore = enabled;
    }

    public void setOnRecyclerViewPreloadListener(OnRecyclerViewPreloadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!enabledLoadMore || listener == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        // This fires on every scroll step inside the last rows, while PictureSelector's view fires
        // once each time the list reaches them.
        if (grid.findLastVisibleItemPosition() >= grid.getItemCount() - reachBottomRow * grid.getSpanCount()) {
            listener.onRecyclerViewPreloadMore();
        }
    }
}
