package com.cyvenor.mobile.android.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages over the fragments added to it, in the order added. A page's title, if one was given,
 * labels its tab when a TabLayout is set up with the pager.
 */
public class SimplePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public SimplePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragmentToPager(Fragment fragment) {
        addFragmentToPager(fragment, null);
    }

    public void addFragmentToPager(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
