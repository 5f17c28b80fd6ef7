/*
 * Pages through tutorial images given as a TypedArray of drawable resources, followed by one final
 * page without an image. Each page is inflated fresh in instantiateItem, added to the container
 * and returned as its own key. That is why isViewFromObject compares by identity and destroyItem
 * removes that same object.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;

/**
 * @desc Adapter for the tutorial images
 */
public class TutorialPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * The adapter reads from this array for as long as it is in use, so the caller must not
     * recycle the array while the pager shows it.
     */
    private TypedArray mItems;

    static class ViewHolder {
        @BindView(R.id.image_tutorial)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public TutorialPagerAdapter(Context context, TypedArray items) {
        mItems = items;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One extra page without an image follows the tutorial images
        return mItems.length() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = mLayoutInflater.inflate(R.layout.item_tutorial_image, container, false);
        final ViewHolder holder = new ViewHolder(view);
        // Only positions inside the array load an image: with three images, positions 0 to 2 show
        // them and position 3 stays empty.
        if (position < mItems.length()) {
            ImageLoader.loadImage(holder.image, mItems.getResourceId(position, 0));
        }

        container.addView(view);
        // Asks the container's parents not to take over touch events, so swipes go to the pager.
        container.requestDisallowInterceptTouchEvent(true);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of item_tutorial_image to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }
}
