/*
 * Serves a fixed list of fragments to a ViewPager: the count is the list size and each position
 * returns the fragment at that index, so the order of the list is the page order.
 */
package com.melritec.tj.pray.pages.main;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * Keeps the caller's list itself, so later changes to that list change what getItem returns.
     */
    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    // 不销毁页面，保留各tab的Fragment
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
