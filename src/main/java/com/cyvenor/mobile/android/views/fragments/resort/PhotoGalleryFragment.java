/*
 * Displays one image from a URL. newInstance stores the URL in the arguments, loadArguments reads
 * it back after the base class has handled the bundle, and once the view exists ImageLoader loads
 * that URL into the bound image view.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class PhotoGalleryFragment extends BaseFragment {
    private static final String ARG_IMAGE_URL = PhotoGalleryFragment.class.getSimpleName() + ".image_url";

    @BindView(R.id.resort_gallery_image) ImageView mImage;

    private String mUrl;

    public static PhotoGalleryFragment newInstance(String imageUrl) {
        PhotoGalleryFragment photoFragment = new PhotoGalleryFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARG_IMAGE_URL, imageUrl);

        photoFragment.setArguments(arguments);

        return photoFragment;
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        // The parent handles the arguments first, then the URL is read. A bundle without the key
        // leaves mUrl null.
        super.loadArguments(arguments);

        mUrl = arguments.getString(ARG_IMAGE_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts each time the view is created, so a recreated view fetches the image
        // again.
        ImageLoader.loadImage(mImage, mUrl);
    }
}
