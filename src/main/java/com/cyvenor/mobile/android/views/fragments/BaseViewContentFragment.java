/*
 * Shows a content source and two related content items, either as three fragments placed side by
 * side on tablets or as three swipeable pager pages with a dot indicator on phones. The features
 * context arrives through the arguments bundle and is restored in loadArguments. loadData then
 * registers the context's request, and bindData later asks the same context for the
 * related-content fragments. Both calls depend on loadArguments having run first, since
 * mFeaturesContext stays null until then.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIContentSource;
import com.cyvenor.mobile.android.api.model.RCIRelatedGenericContent;
import com.cyvenor.mobile.android.views.adapters.SimplePagerAdapter;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;
import com.viewpagerindicator.CirclePageIndicator;

public class BaseViewContentFragment extends BaseDataFragment {
    /**
     * Bundle key shared by setArguments and loadArguments; both must use the same key or the
     * context comes back null.
     */
    private static final String ARG_CONTEXT = ".experience_id";

    /**
     * Nullable because the binding looks these views up optionally, so a layout without them
     * leaves the fields null, which bindData checks before use.
     */
    @Nullable
    @BindView(R.id.experience_details_viewpager)
    ViewPager mViewPager;
    @Nullable
    @BindView(R.id.pager_experience_indicator)
    CirclePageIndicator mPagerIndicator;

    private FeaturesContext mFeaturesContext;

    /**
     * Stores the context with putSerializable, so FeaturesContext must be Serializable; it then
     * calls the Bundle overload, which replaces any arguments set earlier.
     */
    public void setArguments(FeaturesContext context) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_CONTEXT, context);

        this.setArguments(arguments);
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mFeaturesContext = (FeaturesContext) arguments.getSerializable(ARG_CONTEXT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_experience_details, container, false);
    }

    @Override
    public boolean loadData() {
        // The request built by the context is handed to registerRequest so the base fragment can
        // track it.
        registerRequest(mFeaturesContext.loadView());
        return false;
    }

    public void bindData(RCIContentSource contentSource, RCIRelatedGenericContent leftContent, RCIRelatedGenericContent rightContent) {
        // The source name is set on the context before any related-content fragment is built from
        // it.
        mFeaturesContext.setSourceName(contentSource.getName());

        // On tablets each piece goes into its own container; on phones the same three fragments
        // become pager pages in order: logo at 0, left at 1, right at 2.
        if (getScreenManager().isTablet()) {
            getScreenManager().placeFragment(SourceContentLogoFragment.newInstance(contentSource),
                    R.id.experience_details_top_container);

            getScreenManager().placeFragment(mFeaturesContext.getRelatedContentFragment(leftContent), R.id.experience_details_left_container);

            getScreenManager().placeFragment(mFeaturesContext.getRelatedContentFragment(rightContent), R.id.experience_details_right_container);
        } else {
            SimplePagerAdapter pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
            pagerAdapter.addFragmentToPager(SourceContentLogoFragment.newInstance(contentSource));
            pagerAdapter.addFragmentToPager(mFeaturesContext.getRelatedContentFragment(leftContent));
            pagerAdapter.addFragmentToPager(mFeaturesContext.getRelatedContentFragment(rightContent));

            if (mViewPager != null) {
                mViewPager.setAdapter(pagerAdapter);
            }
            if (mPagerIndicator != null) {
                // The indicator is attached after the adapter is set, so it sees the three pages.
                mPagerIndicator.setViewPager(mViewPager);
            }
        }
    }
}
