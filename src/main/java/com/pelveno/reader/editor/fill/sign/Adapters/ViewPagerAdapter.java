/*
 * Keeps fragments and titles in two parallel lists that addFragment appends to together, so index
 * i of each list is one page; getCount, getItem and getPageTitle all read by that shared index.
 */
package com.pelveno.reader.editor.fill.sign.Adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with titles, in the order they were added. The titles are what
 * TabLayout.setupWithViewPager shows on the tabs.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Both lists grow only here and always as a pair, which keeps them the same length.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Like getItem, this throws IndexOutOfBoundsException for a position outside 0 to
        // getCount() - 1.
        return mFragmentTitleList.get(position);
    }
}
