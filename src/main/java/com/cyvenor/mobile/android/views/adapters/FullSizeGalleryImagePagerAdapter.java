/*
 * Backs a view pager with one full-size image fragment per URL, in list order; being a state pager
 * adapter, it may destroy pages out of view and re-create them later from their saved state.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvenor.mobile.android.views.fragments.gallery.FullSizeGalleryImageFragment;

import java.util.List;

/**
 * One full-size image page per URL.
 */
public class FullSizeGalleryImagePagerAdapter extends FragmentStatePagerAdapter {
    private List<String> mImageUrls;

    public FullSizeGalleryImagePagerAdapter(FragmentManager fragmentManager, List<String> imageUrls) {
        super(fragmentManager);

        mImageUrls = imageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment whenever the pager needs this page, from the URL at that position
        // in the list held by reference.
        return FullSizeGalleryImageFragment.newInstance(mImageUrls.get(position));
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }
}
