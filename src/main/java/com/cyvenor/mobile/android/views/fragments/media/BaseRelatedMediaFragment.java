package com.cyvenor.mobile.android.views.fragments.media;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.api.model.RCIExperienceContent;
import com.cyvenor.mobile.android.api.model.RCIPage;
import com.cyvenor.mobile.android.api.model.RCIVideo;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.fragments.features.ButtonType;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;

import java.util.List;

/**
 * Pages through related content of type T. It shows either one fixed item or a list fetched page
 * by page through a FeaturesContext. Items are kept by absolute position, so pages can arrive in
 * any order.
 */
public abstract class BaseRelatedMediaFragment<T extends RCIExperienceContent> extends BaseDataFragment {

    /**
     * Uses the RelatedMediaContentFragment name, so ARG_MODEL below builds the same key that
     * fragment stores its item under.
     */
    public static final String TAG = RelatedMediaContentFragment.class.getSimpleName();

    //region Fields, constants and args

    // Constants
    private static final String CLASS_NAME = BaseRelatedMediaFragment.class.getSimpleName();
    private static final String ARG_CURRENT_POSITION = CLASS_NAME + ".model_position";
    private static final String ARG_CURRENT_MODEL = CLASS_NAME + ".model";
    private static final String ARG_CONTEXT = CLASS_NAME + ".context";

    /**
     * Same key as RelatedMediaContentFragment.ARG_MODEL; it is used to read the item back out of a
     * page fragment's arguments.
     */
    private static final String ARG_MODEL = TAG + ".model";

    /**
     * Items per request. Position 45 falls in page 45 / 20 + 1 = 3, which covers positions 40 to
     * 59.
     */
    private static final int PAGE_WINDOW = 20;

    // Fields
    @BindView(R.id.button_related_media_previous)
    Button buttonRelatedMediaPrevious;
    @BindView(R.id.button_related_media_next)
    Button buttonRelatedMediaNext;
    @BindView(R.id.viewpager_related_media)
    ViewPager mViewpager;
    @BindView(R.id.linear_layout_related_media_navigation)
    LinearLayout mNavigationButtonsLinearLayout;

    private FeaturesContext mFeaturesContext;
    /**
     * Keyed by absolute position. Positions not yet loaded are holes that return null.
     */
    private SparseArray<T> mData = new SparseArray<>();
    /**
     * Maps each request id to the page it asked for, so addData can place the response. Entries
     * are removed once handled.
     */
    private SparseArray<RCIPage> mLoadingPages = new SparseArray<>();
    /**
     * Stays 0 until the first list response arrives, except in single item mode, where it is 1.
     */
    private int mTotalCount;
    private int mCurrentItemPosition;
    /**
     * The page whose item is tracked once it is there; -1 once tracked.
     */
    private int mStartItemPosition;

    private BaseRelatedMediaFragment<T>.RelatedMediaContentPagerAdapter pagerAdapter;

    //endregion


    //region Initialisation

    /***
     * Called by a Factor method providing arguments for this Fragment.
     * @param context
     * @param position
     */
    protected void setArguments(FeaturesContext context, int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_CURRENT_POSITION, position);
        args.putSerializable(ARG_CONTEXT, context);
        setArguments(args);
    }

    /***
     * Called by a Factor method providing arguments for this Fragment.
     *
     * @param model
     */
    protected void setArguments(T model) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CURRENT_MODEL, model);
        setArguments(args);
    }

    /***
     * Uses the provided Bundle to initialise this fragment. If provided with a FeaturesContext,
     * keeps it and the start position so the content can be loaded through it; if provided with a
     * content model, set the item list mData to contain that item only.
     * @param arguments
     */
    @Override
    protected void loadArguments(Bundle arguments) {
        T model = arguments.getParcelable(ARG_CURRENT_MODEL);
        // In single item mode mFeaturesContext stays null. That mode relies on a total of 1
        // keeping both buttons hidden and on position 0 already being loaded, so neither loadPage
        // nor the button templates are reached.
        if (model == null) {
            mCurrentItemPosition = arguments.getInt(ARG_CURRENT_POSITION);
            mFeaturesContext = (FeaturesContext) arguments.getSerializable(ARG_CONTEXT);
        } else {
            // Single current model only
            mData.append(0, model);
            mTotalCount = 1;
        }
    }

    //endregion


    //region Fragment setup

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pagerAdapter = new RelatedMediaContentPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);

        // Set up view pager
        mViewpager.setCurrentItem(mCurrentItemPosition, false);
        // Tracks the start page once its item has loaded (here or in addData); later pages are
        // tracked in viewPagerOnPageChange.
        mStartItemPosition = mCurrentItemPosition;
        trackStartItem(mCurrentItemPosition);

        setupNavigationButtons();
    }

    @OnPageChange(R.id.viewpager_related_media)
    public void viewPagerOnPageChange(int position) {
        // Ignores repeats of the current position, so each arrival on a page is tracked once.
        if (position != mCurrentItemPosition) {
            mCurrentItemPosition = position;
            // A ClassCastException means the item is not an RCIVideo; such content is not tracked.
            try {
                // getItem builds a new fragment from mData rather than returning the one on
                // screen, and requests the page if the item is missing. An unloaded item gives a
                // null video and is not tracked.
                Fragment fragment = pagerAdapter.getItem(mCurrentItemPosition);
                RCIVideo video = fragment.getArguments().getParcelable(ARG_MODEL);
                if (video != null) {
                    AdobeAnalyticsWrapper.getInstance().trackVideoPlay(video.getName(), "event32");
                }
            } catch (ClassCastException e) {}
            setupNavigationButtons();
        }
    }

    /*** Determines if the Next or Previous buttons should be displayed, and their position in the
     * content list. Then sets their labels using the data provided by getNavButtonDetails for that
     * position in the content array.
     */
    protected void setupNavigationButtons() {
        // Previous button
        if (mCurrentItemPosition > 0 && mTotalCount > 1) {
            buttonRelatedMediaPrevious.setVisibility(View.VISIBLE);
            buttonRelatedMediaPrevious.setText(getNavButtonTitle(ButtonType.PREVIOUS, mCurrentItemPosition - 1));
        } else {
            buttonRelatedMediaPrevious.setVisibility(View.INVISIBLE);
        }

        // Next button
        if (mCurrentItemPosition < mTotalCount - 1) {
            // While mTotalCount is 0 the test is 0 < -1, so Next stays hidden until the total is
            // known.
            buttonRelatedMediaNext.setVisibility(View.VISIBLE);
            buttonRelatedMediaNext.setText(getNavButtonTitle(ButtonType.NEXT, mCurrentItemPosition + 1));
        } else {
            buttonRelatedMediaNext.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.button_related_media_previous, R.id.button_related_media_next})
    public void onNavigationButtonClicked(View view) {
        int id = view.getId();

        // setupNavigationButtons hides any button whose target would fall outside 0..mTotalCount -
        // 1.
        int nextItemPosition = mCurrentItemPosition;
        if (id == R.id.button_related_media_next) {
            nextItemPosition++;
        } else if (id == R.id.button_related_media_previous) {
            nextItemPosition--;
        }
        setCurrentItem(nextItemPosition);
    }

    @Override
    public boolean loadData() {
        // Data is present here only in single item mode. List mode requests the page holding the
        // start position and returns false.
        if (mData.size() > 0) {
            return true;
        } else {
            loadPage(mCurrentItemPosition);
        }
        return false;
    }

    protected void loadPage(int position) {
        // The argument is an item position, not a page number: position 45 requests page 3 of 20
        // items.
        RCIPage page = new RCIPage(PAGE_WINDOW, position / PAGE_WINDOW + 1);
        int requestId = mFeaturesContext.loadContent(page);
        // Recorded so addData can turn the response's request id back into a page.
        mLoadingPages.put(requestId, page);
        registerRequest(requestId);
    }

    //endregion


    //region Adapter

    /** Pager adapter for the RelatedMediaContentFragments that display content. */
    private class RelatedMediaContentPagerAdapter extends FragmentPagerAdapter {
        public RelatedMediaContentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // At least one page, so the pager can show a loading page before the total is known.
            return mTotalCount > 0 ? mTotalCount : 1;
        }

        @Override
        public Fragment getItem(int position) {
            RelatedMediaContentFragment<T> fragment = createContentFragment();
            // An unloaded position gets a null item and triggers a fetch of its page. addData
            // later pushes the item into this fragment by position.
            fragment.setArguments(mData.get(position), position);

            if (mData.get(position) == null) {
                loadPage(position);
            }
            return fragment;
        }
    }

    //endregion


    //region RCI Model Integration

    protected void addData(RCIContentList<T> contentList, int requestId) {
        List<T> items = contentList.getItems();

        // requestId must come from loadPage; an unknown id leaves page null and fails below.
        RCIPage page = mLoadingPages.get(requestId);
        for (int i = 0; i < items.size(); i++) {
            // Page numbers are 1-based. Item 5 of page 3 with limit 20 lands at (3 - 1) * 20 + 5 =
            // 45.
            int position = ((page.getPage() - 1) * page.getLimit()) + i;

            // Update our internal list mData.
            T item = items.get(i);
            mData.put(position, item);

            // Update our existing fragments if they exist.
            updatePageFragment(position, item);
            trackStartItem(position);
        }
        mLoadingPages.remove(requestId);

        // Notify our view pager.
        if (mTotalCount == 0) {
            // Keep local copy of the total number of items, so the adapter knows how many fragments to have.
            mTotalCount = contentList.getTotal();

            // Only the first response sets the count; later responses fill positions without
            // changing it.
            mViewpager.getAdapter().notifyDataSetChanged();
            // The start position set in onViewCreated was clamped while getCount returned 1, so it
            // is applied again now that the real count is known.
            mViewpager.setCurrentItem(mCurrentItemPosition, false);
        }

        // Update navigation buttons now we have some data.
        setupNavigationButtons();
    }

    /***
     * Get any loaded fragments and update them with our new content item at the given position.
     *
     * @param position
     * @param item
     */
    private void updatePageFragment(int position, T item) {
        // getFragments can return null when the manager holds no fragments.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof RelatedMediaContentFragment) {
                    RelatedMediaContentFragment fragment = (RelatedMediaContentFragment) f;
                    if (fragment.getItemPos() == position) {
                        fragment.setContentItem(item);
                        // Only visible fragments rebind now; the others just hold the new item.
                        if (fragment.isVisible()) {
                            fragment.bindData();
                        }
                    }
                }
            }
        }
    }

    private Spanned getNavButtonTitle(ButtonType type, int position) {
        // The neighbour may not be loaded yet, in which case getNavButtonDetails receives null.
        String[] details = getNavButtonDetails(mData.get(position));
        if (details != null) {
            if (type == ButtonType.PREVIOUS) {
                int resId = mFeaturesContext.getPrevButtonTemplate();
                return Html.fromHtml(String.format(getString(resId), (Object[]) details));
            }
            if (type == ButtonType.NEXT) {
                int resId = mFeaturesContext.getNextButtonTemplate();
                return Html.fromHtml(String.format(getString(resId), (Object[]) details));
            }
        }
        // A null title leaves the button text empty.
        return null;
    }

    /** Implementation should return the array of strings to populate the navigation button text. */
    protected abstract String[] getNavButtonDetails(T item);

    //endregion


    // region Abstraction

    /** Factory method for creating the type of RelatedMediaContentFragment needed for this kind of media. */
    abstract RelatedMediaContentFragment<T> createContentFragment();

    // endregion

    private void setCurrentItem(final int itemPosition) {
        // Posting defers the page change until the current click has been handled; the change is
        // animated.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mViewpager.setCurrentItem(itemPosition, true);
            }
        });
    }

    /** Tracks the play of the start item once it is there, if it is a video. */
    private void trackStartItem(int position) {
        if (position == mStartItemPosition && mData.get(position) != null) {
            mStartItemPosition = -1;
            if (mData.get(position) instanceof RCIVideo) {
                AdobeAnalyticsWrapper.getInstance().trackVideoPlay(mData.get(position).getName(), "event32");
            }
        }
    }
}
