/*
 * Featured-experience card. newInstance stores an RCIFeaturedExperience in the fragment arguments
 * and loadArguments reads it back. onViewCreated then fills the inherited views with the
 * experience's image, icon and name under a fixed experience heading.
 */
package com.cyvenor.mobile.android.views.fragments.featured;

import android.os.Bundle;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIFeaturedExperience;
import com.cyvenor.mobile.android.utils.ImageLoader;

public class ExperienceFeaturedContentFragment extends BaseFeaturedContentFragment {
    public static final String TAG = "ExperienceFeaturedContentFragment";

    /**
     * Bundle key "ExperienceFeaturedContentFragment.featured_experience"; newInstance and
     * loadArguments must use the same key.
     */
    private static final String ARG_FEATURED_EXPERIENCE = ExperienceFeaturedContentFragment.class.getSimpleName() + ".featured_experience";

    private RCIFeaturedExperience mFeaturedExperience;

    public static ExperienceFeaturedContentFragment newInstance(RCIFeaturedExperience featuredExperience) {
        ExperienceFeaturedContentFragment fragment = new ExperienceFeaturedContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FEATURED_EXPERIENCE, featuredExperience);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle args) {
        mFeaturedExperience = args.getParcelable(ARG_FEATURED_EXPERIENCE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mFeaturedExperience must already be set by loadArguments. A fragment created without
        // newInstance has a null experience here and throws a NullPointerException on the first
        // getter.
        ImageLoader.loadImage(mBackgroundImage, mFeaturedExperience.getImage());
        ImageLoader.loadImage(mIcon, mFeaturedExperience.getIcon());
        mContentTitle.setText(getResources().getString(R.string.explore_experience_featured_experience));
        mContentName.setText(mFeaturedExperience.getName());
    }
}
