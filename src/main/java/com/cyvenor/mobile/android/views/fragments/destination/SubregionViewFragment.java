/*
 * Shows one subregion as a header image and title above three tabs: its resorts, its related
 * content and its getting around content. The region arrives in the arguments from newInstance and
 * is read by loadArguments. onViewCreated builds the tabs from it and computes a breadcrumb path
 * once, which the page change listener then sends with each tab selection. mOmnitureRegionName is
 * the state shared between view setup and that listener.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.enums.RCIRelatedContentType;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.models.BreadCrumb;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.BackWardSpinnerAdapter;
import com.cyvenor.mobile.android.views.adapters.SimplePagerAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;
import com.cyvenor.mobile.android.views.fragments.features.FeaturesFragment;
import com.cyvenor.mobile.android.views.fragments.resort.ResortListFragment;

import java.util.List;

public class SubregionViewFragment extends BaseFragment {

    public final static String TAG = "SubregionViewFragment";

    /**
     * The key resolves to "SubregionViewFragment.region".
     */
    private final static String ARG_REGION = TAG + ".region";

    /**
     * Equals the tab count, so every page stays alive on either side of any tab and switching tabs
     * does not recreate them.
     */
    private final static int VIEWPAGER_PAGE_LIMIT = 3;

    protected RCIRegionDestination mRegion;

    @BindView(R.id.viewpager_subregion_landing)
    ViewPager mViewPager;

    @BindView(R.id.subregion_landing_image)
    ImageView mSubregionImage;

    @BindView(R.id.subregion_landing_tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.title_subregion_landing)
    TextView mRegionTitle;

    public static SubregionViewFragment newInstance(RCIRegionDestination region) {
        SubregionViewFragment fragment = new SubregionViewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_REGION, region);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mRegion = arguments.getParcelable(ARG_REGION);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shared context for the two feature tabs; each tab extends it with its own related
        // content type through plus.
        FeaturesContext globalContext = new FeaturesContext(RCISourceContentType.DESTINATION, mRegion.getId(), mRegion.getName());

        SimplePagerAdapter viewPagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        // The tab order here must match the positions mapped in onPageSelected below: 0 for
        // resorts, 1 for related content and 2 for getting around.
        viewPagerAdapter.addFragmentToPager(ResortListFragment.newInstance(mRegion.getId(), mRegion.getName()),
                getString(R.string.subregion_landing_resorts));
        viewPagerAdapter.addFragmentToPager(FeaturesFragment.newInstanceInViewPager(globalContext.plus(RCIRelatedContentType.RELATED_CONTENT)),
                getString(R.string.subregion_landing_related_content));
        viewPagerAdapter.addFragmentToPager(FeaturesFragment.newInstanceInViewPager(globalContext.plus(RCIRelatedContentType.GETTING_AROUND)),
                getString(R.string.subregion_landing_things_to_do));

        mViewPager.setOffscreenPageLimit(VIEWPAGER_PAGE_LIMIT);
        mViewPager.setAdapter(viewPagerAdapter);
        // The tabs take their titles from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);

        ImageLoader.loadImage(mSubregionImage, mRegion.getImage());
        mRegionTitle.setText(mRegion.getName());

        BackWardSpinnerAdapter backWardSpinnerAdapter = new BackWardSpinnerAdapter(getContext(), mRegion.getName());
        List<BreadCrumb> breadCrumbList = getScreenManager().getBackWardList();
        // Breadcrumb path for analytics, e.g. ":Parent:Child:Region"
        mOmnitureRegionName = "";
        // Uses the same prepending as DestinationLandingFragment: breadcrumbs [A, B] with region R
        // give ":B:A:R". The path is computed once here, so it reflects the back list only as it
        // was at view creation.
        for(BreadCrumb breadCrumb : breadCrumbList){
            mOmnitureRegionName = ":"+breadCrumb.getBreadCrumbTitle()+mOmnitureRegionName;
        }
        mOmnitureRegionName += ":"+mRegion.getName();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // OVERVIEW is a fallback reached only for positions beyond the three tabs.
                AnalyticsScreen subscreen = AnalyticsScreen.OVERVIEW;
                if(position == 0){
                    subscreen = AnalyticsScreen.RESORT;
                }else if(position == 1 ){
                    subscreen = AnalyticsScreen.RELATED_CONTENT;

                }else if(position == 2) {
                    subscreen = AnalyticsScreen.GETTING_AROUND;
                }

                // substring(1) drops the leading colon; the path always has at least one character
                // because the region name is appended after a colon.
                AdobeAnalyticsWrapper.getInstance().trackExperienceDestinationSearch(subscreen,AnalyticsScreen.DESTINATION_LISTING,mRegion.getName(),mOmnitureRegionName.substring(1),0,false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subregion_view, container, false);
    }
    /**
     * Breadcrumb path built in onViewCreated and read by the tab listener.
     */
    String mOmnitureRegionName;
}
