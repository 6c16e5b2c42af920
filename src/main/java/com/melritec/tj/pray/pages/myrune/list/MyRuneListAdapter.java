/*
 * Binds rune items into grid cards. Each card is sized from a width computed once for three
 * columns, its image is loaded through Glide with a default drawable on error, and the name and an
 * optional state label are filled in. A tap on a card goes to the listener given by
 * setOnClickListItemListener, which must be set before items are bound for the click to be
 * attached.
 */
package com.melritec.tj.pray.pages.myrune.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.tj.pray.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vellalio.base.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalritra.library.mvvm.view.BaseActivity;
import com.jalritra.library.util.ScreenMetrics;
import com.jalritra.library.util.ViewLayouts;
import com.vellalio.base.util.StringUtils;
import com.melritec.tj.pray.pages.myrune.model.RuneItem;

public class MyRuneListAdapter extends BaseQuickAdapter<RuneItem, MyRuneListAdapter.ShareViewHolder> {
    private ImageLoader imageLoader;
    /**
     * Computed once in the constructor with integer division. For example, a 1080px screen at
     * density 3 gives (1080 - 228) / 3 = 284px.
     */
    private int itemWidth;
    /**
     * Passed together with itemWidth to ViewLayouts.adaptLayout for every card.
     */
    private float imageRatio = 0.589743589743f;
    private OnItemClickListener itemClickListener;

    public MyRuneListAdapter(BaseActivity activity) {
        super(R.layout.item_my_rune_list);
        imageLoader = activity.getImageLoader();
        // three columns sharing the screen width minus 76dp of spacing
        itemWidth = (ScreenMetrics.getScreenWidth() - ScreenMetrics.dp2px(76.0F))/3;
    }

    public interface OnItemClickListener {
        void onItemClick(RuneItem runeItem);
    }

    /**
     * The clicked view is ignored; only the item reaches the listener.
     */
    private void onItemClick(RuneItem runeItem, View view) {
        itemClickListener.onItemClick(runeItem);
    }

    /**
     * Looks up the card, image, name and state views once per holder, so convert does not search
     * the layout on every bind.
     */
    public static class ShareViewHolder extends BaseViewHolder {
        private View cardView;
        private ImageView imageView;
        private TextView nameView;
        private TextView stateView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cvContainer);
            imageView = itemView.findViewById(R.id.ivImage);
            nameView = itemView.findViewById(R.id.tvName);
            stateView = itemView.findViewById(R.id.tvState);
        }
    }

    @Override
    protected void convert(ShareViewHolder holder, RuneItem runeItem) {
        // Runs before the null check, so even an empty slot keeps the card size.
        ViewLayouts.adaptLayout(holder.cardView, itemWidth, imageRatio);
        if(null == runeItem) {
            return;
        }

        // Each bind starts a new Glide load into the recycled image view, which replaces that
        // view's earlier request.
        imageLoader.getRequestManager()
                .load(runeItem.imageUrl)
                .error(R.drawable.rune_small_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false in both callbacks lets Glide still place the drawable
                        // into the view. The scale type is set on every result because holders are
                        // recycled; a loaded image is stretched to fill the card.
                        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The error drawable is centred and only scaled down, never stretched.
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        return false;
                    }
                })
                .into(holder.imageView);

        // With no listener at bind time, no handler is attached, and a recycled holder keeps
        // whatever handler it was given earlier.
        if (null != itemClickListener) {
            holder.cardView.setOnClickListener(view -> onItemClick(runeItem, view));
        }
        // Both branches set visibility because a recycled holder may still carry the previous
        // item's state.
        if(StringUtils.isBlank(runeItem.state)) {
            holder.stateView.setVisibility(View.GONE);
        } else {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setText(runeItem.state);
        }
        holder.nameView.setText(runeItem.name);
    }

    public void setOnClickListItemListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
