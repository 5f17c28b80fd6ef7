/*
 * Featured-destination card. newInstance stores an RCIFeaturedRegion in the fragment arguments and
 * loadArguments reads it back. onViewCreated then fills the inherited views with the region's
 * image, icon and name under a fixed destination heading.
 */
package com.cyvenor.mobile.android.views.fragments.featured;

import android.os.Bundle;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIFeaturedRegion;
import com.cyvenor.mobile.android.utils.ImageLoader;

public class DestinationFeaturedContentFragment extends BaseFeaturedContentFragment {
    public static final String TAG = "DestinationFeaturedContentFragment";

    /**
     * Bundle key "DestinationFeaturedContentFragment.featured_region"; newInstance and
     * loadArguments must use the same key.
     */
    private static final String ARG_FEATURED_REGION = DestinationFeaturedContentFragment.class.getSimpleName() + ".featured_region";

    private RCIFeaturedRegion mFeaturedRegion;

    public static DestinationFeaturedContentFragment newInstance(RCIFeaturedRegion featuredRegion) {
        DestinationFeaturedContentFragment fragment = new DestinationFeaturedContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEATURED_REGION, featuredRegion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle args) {
        mFeaturedRegion = args.getParcelable(ARG_FEATURED_REGION);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFeaturedRegion must already be set by loadArguments. A fragment built without
        // newInstance has a null region here and throws a NullPointerException on the first
        // getter.
        ImageLoader.loadImage(mBackgroundImage, mFeaturedRegion.getImage());
        ImageLoader.loadImage(mIcon, mFeaturedRegion.getIcon());
        mContentTitle.setText(getResources().getString(R.string.explore_experience_featured_destination));
        mContentName.setText(mFeaturedRegion.getName());
    }
}
