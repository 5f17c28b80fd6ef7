/*
 * Shows the tutorial images in an auto-scrolling pager and leaves the screen once the pager
 * reaches a position at or beyond the number of images. onViewCreated loads the image array from
 * resources and hands it to TutorialPagerAdapter. The page-change handler compares each selected
 * position with the length of that same array.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnPageChange;
import butterknife.Optional;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.TutorialPagerAdapter;

public class TutorialFragment extends BaseFragment {

    public static final String TAG = TutorialFragment.class.getSimpleName();

    @BindView(R.id.pager_tutorial)
    AutoScrollViewPager mPager;

    /**
     * Kept as a field so onPageChanged can read its length; it is set in onViewCreated, which must
     * run before any page change.
     */
    private TypedArray mImagesArray;

    public static TutorialFragment newInstance() {
        return new TutorialFragment();
    }

    @Optional
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImagesArray = getResources().obtainTypedArray(R.array.tutorial_images);

        TutorialPagerAdapter adapter = new TutorialPagerAdapter(getContext(), mImagesArray);
        mPager.setAdapter(adapter);
    }

    @OnPageChange(R.id.pager_tutorial)
    public void onPageChanged(int position) {
        // With 4 images, positions 0 to 3 stay on screen, and position 4 or higher triggers the
        // activity's back behaviour.
        if (position >= mImagesArray.length()) {
            getActivity().onBackPressed();
        }
    }
}
