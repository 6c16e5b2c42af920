package com.vellalio.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格布局分割线的RecyclerView的ItemDecoration实现
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 是否包含布局边缘处的分割线
     */
    private boolean includeEdge;
    /**
     * 分割线高度
     */
    private int dividerHeight;
    /**
     * 分割线宽度
     */
    private int dividerWidth;
    private Drawable divider;

    /**
     * Assumes each item takes one span and items fill rows in order. With 10 items in 3 columns,
     * 10 % 3 = 1, so only position 9 is in the last row; with 9 items, positions 6 to 8 are.
     */
    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        int lastRowItemCount = childCount % spanCount;
        if (lastRowItemCount == 0) {
            if (pos >= childCount - spanCount)
                return true;
        } else {
            if (pos >= childCount - lastRowItemCount)
                return true;
        }
        return false;
    }

    /**
     * Span count of a GridLayoutManager or StaggeredGridLayoutManager, or -1 for any other layout
     * manager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * For a horizontally scrolling staggered grid, each group of spanCount items forms one column.
     * The edge item is then the last of its group, where (pos + 1) % spanCount == 0. Other layout
     * managers always give false.
     */
    private boolean isInLastRowOrColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isInLastRow(pos, spanCount, childCount);
            } else {
                // StaggeredGridLayoutManager且横向滚动
                if ((pos + 1) % spanCount == 0) {// 每组的最后一个
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws a dividerHeight strip under each attached child, widened by the child's left and right
     * margins.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int spanCount = getSpanCount(parent);
            // Adapter position and item count, as in getItemOffsets, so the skipped row is the
            // data's last row.
            if (isInLastRowOrColumn(parent, parent.getChildAdapterPosition(child), spanCount, parent.getAdapter().getItemCount()) && !includeEdge) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws a dividerWidth strip to the right of each child except those in the last column.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            //child 是 ItemView
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // Adding 1 puts the last column on a multiple of spanCount. With 3 columns, adapter
            // positions 2, 5 and 8 give 3, 6 and 9 and are skipped.
            int pos = viewHolder.getAdapterPosition() + 1;
            int spanCount = getSpanCount(parent);
            if (pos % spanCount != 0) {// 如果是最后一列，则不需要绘制右边
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                // Extending the bottom by dividerHeight lets the vertical strip cover the corner
                // where it meets the horizontal one.
                final int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
                final int left = child.getRight() + params.rightMargin;
                int right = left + dividerWidth;
                // The last attached child gets a zero-width strip, so nothing is drawn to its
                // right.
                if (i == childCount - 1) {
                    right -= dividerWidth;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * 获得边界矩形
     *
     * @param outRect The Rect to receive the output.
     *                Output：设置分割线范围，其中包括绘制区域以外的padding
     * @param view    The child view to decorate
     *                Input: 附着分割线的View
     * @param parent  RecyclerView this ItemDecoration is decorating
     *                Input: 父RecyclerView对象
     * @param state   The current state of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // Unlike the draw methods, this counts all adapter items, so the last row here is the last
        // row of the data.
        int childCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = params.getViewLayoutPosition();//在Item中的位置，从0开始
        // A negative layout position leaves outRect untouched, so the item gets no offsets from
        // this decoration.
        if (pos < 0) {
            return;
        }
        // Each item gives up dividerWidth * (spanCount - 1) / spanCount in total, so every column
        // keeps the same width while neighbouring right and left offsets add up to dividerWidth.
        // With dividerWidth 30 and 3 columns, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0.
        int column = pos % spanCount; // item column
        int left = dividerWidth * column / spanCount;
        int right = dividerWidth - (column + 1) * dividerWidth / spanCount;
        // The top offset is always 0. The last row gets a bottom offset only when includeEdge is
        // true.
        int bottom = isInLastRowOrColumn(
                parent, pos, spanCount, childCount) ? (includeEdge ? dividerHeight : 0) : dividerHeight;
        outRect.set(left, 0, right, bottom);
    }

    /**
     * Runs after the children are drawn, so the strips paint over any item content that reaches
     * into the offsets.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Only the Builder creates instances. The color is wrapped once, and the drawable's bounds are
     * reset for every strip.
     */
    private GridSpacingItemDecoration(int dividerHeight, int dividerWidth, int dividerColor
            , boolean includeEdge) {
        this.dividerHeight = dividerHeight;
        this.includeEdge = includeEdge;
        this.dividerWidth = dividerWidth;
        this.divider = new ColorDrawable(dividerColor);
    }

    public static class Builder {
        private Resources resources;
        private Context context;

        private int height;
        private int width;
        private int color;
        private boolean includeEdge = true;


        /**
         * Defaults are no spacing, white dividers and edges included.
         */
        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();

            this.includeEdge = true;
            this.height = 0;
            this.width = 0;
            this.color = Color.WHITE;
        }

        /**
         * Build the {@link GridSpacingItemDecoration}.
         */
        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(height, width, color, includeEdge);
        }

        /**
         * Sets the color of the divider.
         *
         * @param color The divider color, in packed ARGB format.
         */
        public Builder setColor(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Sets the color resource id of the divider.
         *
         * @param colorRes The divider color resource id.
         */
        public Builder setColorRes(@ColorRes int colorRes) {
            setColor(ContextCompat.getColor(context, colorRes));
            return this;
        }

        /**
         * Sets the Height of the divider (in pixel, as a float) to be drawn on all item views.
         *
         * @param height The height of the divider, in pixel.
         */
        public Builder setHeight(float height) {
            // With COMPLEX_UNIT_PX the value passes through unchanged and the cast truncates, so
            // 2.7 becomes 2.
            this.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, height,
                    resources.getDisplayMetrics());
            return this;
        }

        /**
         * Sets the Height resource id of the divider to be drawn on all item views.
         *
         * @param heightRes The height dimension resource id of the divider.
         */
        public Builder setHeightRes(@DimenRes int heightRes) {
            // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a nonzero
            // size.
            this.height = resources.getDimensionPixelSize(heightRes);
            return this;
        }

        /**
         * Sets the Height of the divider (in pixel) to be drawn on all item views.
         *
         * @param height The height of the divider, in pixel.
         */
        public Builder setHeightPx(int height) {
            this.height = height;
            return this;
        }

        /**
         * @param includeEdge {@code false} to not draw the leading and trailing edge item decorations.
         */
        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        /**
         * Sets the Width of the divider (in pixel, as a float) to be drawn on all item views.
         *
         * @param width The Width of the divider, in pixel.
         */
        public Builder setWidth(float width) {
            this.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, width,
                    resources.getDisplayMetrics());
            return this;
        }

        /**
         * Sets the Width resource id of the divider to be drawn on all item views.
         *
         * @param widthRes The Width dimension resource id of the divider.
         */
        public Builder setWidthRes(@DimenRes int widthRes) {
            this.width = resources.getDimensionPixelSize(widthRes);
            return this;
        }

        /**
         * Sets the Width of the divider (in pixel) to be drawn on all item views.
         *
         * @param width The Width of the divider, in pixel.
         */
        public Builder setWidthPx(int width) {
            this.width = width;
            return this;
        }

    }
}
