/*
 * Displays one content source's name, main image and icon, taken from an RCIContentSource passed
 * in the fragment arguments. newInstance stores the source under ARG_CONTENT_VIEW, and
 * loadArguments reads it back into mSourceData. onViewCreated then copies its fields into the
 * bound views, loading both images through ImageLoader.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIContentSource;
import com.cyvenor.mobile.android.utils.ImageLoader;

public class SourceContentLogoFragment extends BaseFragment {
    public static final String TAG = SourceContentLogoFragment.class.getSimpleName();

    /**
     * The bundle key is built from TAG, so it is specific to this class.
     */
    private static final String ARG_CONTENT_VIEW = TAG + ".view_logo";

    @BindView(R.id.explore_image)
    ImageView mSourceImage;

    @BindView(R.id.explore_icon)
    ImageView mSourceIcon;

    @BindView(R.id.explore_name)
    TextView mSourceName;

    private RCIContentSource mSourceData;

    /**
     * Putting the source in the arguments rather than in a field lets it survive re-creation of
     * the fragment by the framework.
     */
    public static SourceContentLogoFragment newInstance(RCIContentSource contentSource) {
        SourceContentLogoFragment fragment = new SourceContentLogoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTENT_VIEW, contentSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments(final Bundle args) {
        mSourceData = args.getParcelable(ARG_CONTENT_VIEW);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires mSourceData to have been set from the arguments by this point.
        mSourceName.setText(mSourceData.getName());
        ImageLoader.loadImage(mSourceImage, mSourceData.getImage());
        ImageLoader.loadImage(mSourceIcon, mSourceData.getIcon());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_source_content_logo, container, false);
    }
}
