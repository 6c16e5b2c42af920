/*
 * Binds rune items to item_haoyun_store_rune_list cells sized for three columns. The Activity
 * constructor works out the cell width once and creates the ImageLoader. convert then resizes each
 * cell, fills in its image, name and price, and sends taps to the listener set through
 * setOnClickListItemListener. Only the Activity constructor sets itemWidth and imageLoader, and
 * convert needs both.
 */
package com.melritec.tj.pray.pages.main.haoyun.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunRunesItem;
import com.vellalio.base.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.util.ViewLayouts;

import java.util.List;

public class HaoYunRunesAdapter extends BaseQuickAdapter<HaoYunRunesItem, HaoYunRunesAdapter.HaoYunRunesHolder> {
    private int itemWidth;
    private ImageLoader imageLoader;
    private OnRuneClickListener clickListener;

    public HaoYunRunesAdapter(Activity act){
        super(R.layout.item_haoyun_store_rune_list);
        // The screen width minus two 20dp spans and two 17dp spans, split three ways with integer
        // division. Example: 1080px at 3x density gives (1080 - 120 - 102) / 3 = 286px.
        itemWidth = (ScreenMetrics.getScreenWidth() - ScreenMetrics.dp2px(20.0F) * 2 - ScreenMetrics.dp2px(17.0F) * 2) / 3;
        imageLoader = new ImageLoader(act);
    }

    /**
     * Passes the layout and list to the base adapter but leaves itemWidth at 0 and imageLoader
     * unset.
     */
    public HaoYunRunesAdapter(int layoutResId, @Nullable List<HaoYunRunesItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull HaoYunRunesHolder holder, HaoYunRunesItem item) {
        // Sizing runs before the null check, so a recycled cell is resized even when its item is
        // null.
        ViewLayouts.adaptLayout(holder.container, itemWidth, 0.625f);
        if(item == null) return;
        // String.valueOf turns a null imageUrl into the text "null" instead of passing null to the
        // loader.
        imageLoader.loadImageRawDefault(String.valueOf(item.imageUrl), 0, holder.image);
        holder.nameText.setText(item.name);
        holder.priceText.setText(item.price);

        // A new listener is set on each bind and captures this item. clickListener is read at tap
        // time, so a listener set after binding still fires, and a null one makes taps do nothing.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onRuneClick(item);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops click callbacks.
     */
    public void setOnClickListItemListener(OnRuneClickListener listener){
        this.clickListener = listener;
    }

    public interface OnRuneClickListener{
        void onRuneClick(HaoYunRunesItem item);
    }

    public static class HaoYunRunesHolder extends BaseViewHolder{

        public ViewGroup container;
        public ImageView image;
        public TextView nameText;
        public TextView priceText;

        public HaoYunRunesHolder(@NonNull View view) {
            super(view);
            // Each view is looked up once per holder by id, so the row layout must contain all
            // four ids.
            container = findView(R.id.cvContainer);
            image = findView(R.id.ivImage);
            nameText = findView(R.id.tvName);
            priceText = findView(R.id.tvPrice);
        }
    }
}
