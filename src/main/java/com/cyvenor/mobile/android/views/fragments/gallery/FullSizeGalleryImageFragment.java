/*
 * Displays a single image, loaded from a URL, in a full-size layout. The URL goes through the
 * argument bundle from newInstance to loadArguments and is loaded into the image view once the
 * view exists.
 */
package com.cyvenor.mobile.android.views.fragments.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class FullSizeGalleryImageFragment extends BaseFragment {
    public static final String TAG = FullSizeGalleryImageFragment.class.getSimpleName();
    /**
     * This key is public, unlike the argument keys in the other fragments, so code outside the
     * class can read or build the same argument.
     */
    public static final String ARG_IMAGE_URL = TAG + ".image_url";

    @BindView(R.id.image_view)
    public ImageView mImageView;

    private String mImageUrl;

    public static FullSizeGalleryImageFragment newInstance(String imageUrl) {
        FullSizeGalleryImageFragment fragment = new FullSizeGalleryImageFragment();

        Bundle bundle = new Bundle();
        // A null URL is stored as-is, and loadImage then receives null.
        bundle.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void loadArguments(Bundle bundle) {
        mImageUrl = getArguments().getString(ARG_IMAGE_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_size_gallery_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The load happens here rather than earlier because mImageView is only set once the layout
        // has been inflated and bound.
        ImageLoader.loadImage(mImageView, mImageUrl);
    }
}
