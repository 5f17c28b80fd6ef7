/*
 * Abstract base for the featured-content card fragments. It inflates one shared card layout and
 * declares the four view fields that its binding class fills in, which subclasses then set in
 * onViewCreated.
 */
package com.cyvenor.mobile.android.views.fragments.featured;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public abstract class BaseFeaturedContentFragment extends BaseFragment {
    @BindView(R.id.explore_experience_content_image) ImageView mBackgroundImage;
    @BindView(R.id.explore_experience_content_icon) ImageView mIcon;
    @BindView(R.id.explore_experience_content_title) TextView mContentTitle;
    @BindView(R.id.explore_experience_content_name) TextView mContentName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_experience_view_featured_content, container, false);
    }
}
