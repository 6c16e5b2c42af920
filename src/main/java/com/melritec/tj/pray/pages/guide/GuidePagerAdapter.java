/*
 * Feeds a ViewPager one image page per GuideItem. It inflates a fresh layout for each position and
 * uses that page's root view as its key, which is why isViewFromObject compares by identity. A
 * null list leaves the adapter with an empty list and a count of zero.
 */
package com.melritec.tj.pray.pages.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.melritec.tj.pray.binding.GuidePageBinding;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<GuideItem> items = new ArrayList<>();
    /**
     * Starts at -1 so that the first setPrimaryItem call always records a position.
     */
    private int primaryPosition = -1;
    /**
     * Holds only the binding inflated most recently, since every instantiateItem replaces it.
     */
    private GuidePageBinding binding;

    public GuidePagerAdapter(Activity activity, List<GuideItem> items) {
        this.activity = activity;
        if (items != null) {
            this.items = items;
        }
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without attaching and then added by hand. The same root view is
        // returned so destroyItem can remove it later.
        binding = GuidePageBinding.inflate(activity.getLayoutInflater(), container, false);
        GuideItem item = items.get(position);
        binding.imageView.setImageResource(item.getResId());
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object passed here is the root view that instantiateItem returned, which makes this
        // cast valid.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (position != primaryPosition) {
            primaryPosition = position;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
