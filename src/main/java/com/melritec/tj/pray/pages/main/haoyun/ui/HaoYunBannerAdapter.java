/*
 * Feeds banner items into a carousel. onCreateHolder inflates the banner_image layout into a
 * rounded ImageView, and onBindView loads each item's imageUrl into that view. Both steps share
 * one ImageLoader, built from the activity passed to the constructor.
 */
package com.melritec.tj.pray.pages.main.haoyun.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritec.tj.pray.R;
import com.melritec.tj.pray.pages.main.haoyun.model.HaoYunBannerItem;
import com.vellalio.base.util.ImageLoader;
import com.jalritra.library.util.ScreenMetrics;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HaoYunBannerAdapter extends BannerAdapter<HaoYunBannerItem, HaoYunBannerAdapter.BannerHolder> {
    private ImageLoader imageLoader;
    /**
     * 构造方法
     *
     * @param datas 传入banner的数据
     */
    public HaoYunBannerAdapter(Activity act, List<HaoYunBannerItem> datas) {
        super(datas);
        imageLoader = new ImageLoader(act);
    }

    @Override
    public void onBindView(BannerHolder holder, HaoYunBannerItem data, int position, int size) {
        // Only the URL changes from page to page, so position and size are not used; the holder's
        // ImageView is its whole root view.
        imageLoader.loadImageRawDefault(data.imageUrl, 0, holder.imageView);
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        //图片加载自己实现
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        //通过裁剪实现圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The corners are rounded by clipping the view, which needs Lollipop or later; older
            // versions keep square corners. The 8dp radius is converted to pixels for the current
            // screen density.
            BannerUtils.setBannerRound(imageView, ScreenMetrics.dp2px(8.0F));
        }
        return new BannerHolder(imageView);
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        /**
         * 创建ViewHolder
         */
        public BannerHolder(@NonNull View view) {
            super(view);
            // The cast only holds because onCreateHolder passes the inflated banner_image root,
            // which must be an ImageView.
            imageView = (ImageView) view;
        }
    }
}
