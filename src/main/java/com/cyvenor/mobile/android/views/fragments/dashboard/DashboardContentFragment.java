/*
 * Builds the shared body of both dashboard screens: a banner whose text depends on an authorized
 * flag, an auto-scrolling carousel of home page items, and three directory tiles that each open a
 * listing sorted by name. The flag is stored in the arguments by newInstance and read back in
 * loadArguments. loadData registers the slider request, onApiResponse copies the returned items
 * into pageItems, and bindData gives that list to a fresh carousel adapter. Carousel banner clicks
 * arrive as bus events and open the matching experience or destination landing screen.
 */
package com.cyvenor.mobile.android.views.fragments.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIHomePageItem;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.adapters.DashboardCarouselPagerAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.fragments.SignInBottomSheetDialogFragment;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationLandingFragment;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationsVerticalCarouselFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceLandingFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceVerticalCarouselFragment;
import com.cyvenor.mobile.android.views.fragments.explore.BrowseAndDiscoverFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class DashboardContentFragment extends BaseDataFragment {
    public static final String TAG = DashboardContentFragment.class.getSimpleName();
    /**
     * Milliseconds between automatic page changes, used both as the repeat interval and as the
     * first delay, so 5000 means a slide every five seconds.
     */
    private static final int PAGER_SCROLL_INTERVAL = 5000;
    /**
     * Stretches the pager's scroll animation, so a factor of 2 makes each slide take twice as
     * long.
     */
    private static final double PAGER_SCROLL_DURATION_FACTOR = 2;
    private static final String ARG_AUTHORIZATION = TAG + ".authorization";

    @BindView(R.id.pager_dashboard_indicator)
    CirclePageIndicator mPagerIndicator;

    @BindView(R.id.text_banner)
    TextView mBannerText;

    @BindView(R.id.layout_banner)
    LinearLayout mBannerLayout;

    @BindView(R.id.pager_dashboard)
    AutoScrollViewPager mViewPager;

    private boolean mIsAuthorized;
    /**
     * Holds the latest slider items and is refilled in place, so it starts empty until a response
     * arrives.
     */
    private List<RCIHomePageItem> pageItems = new ArrayList<>();

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel each time the fragment returns, pairing with the stop in onPause
        // so pages do not advance while the fragment is paused.
        mViewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewPager.stopAutoScroll();
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        // A missing key yields false, which selects the unauthorized banner text.
        mIsAuthorized = getArguments().getBoolean(ARG_AUTHORIZATION);
    }

    public static DashboardContentFragment newInstance(boolean authorized) {
        DashboardContentFragment fragment = new DashboardContentFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_AUTHORIZATION, authorized);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean loadData() {
        registerRequest(getApiClient().getHomepageService().getSlider());
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBannerLayout.setBackgroundResource(R.color.sunrise);
        // This flag only picks the text; what a tap does is decided in onBannerClick from the
        // current login state.
        mBannerText.setText(mIsAuthorized ? R.string.text_banner_authorized : R.string.text_banner_unauthorized);

        mViewPager.setInterval(PAGER_SCROLL_INTERVAL);
        // The first automatic page change waits one full interval.
        mViewPager.startAutoScroll(PAGER_SCROLL_INTERVAL);
        mViewPager.setScrollDurationFactor(PAGER_SCROLL_DURATION_FACTOR);
        AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.HOMEPAGE);
    }

    @Override
    public void bindData() {
        DashboardCarouselPagerAdapter adapter = new DashboardCarouselPagerAdapter(getContext());
        // pageItems holds whatever onApiResponse last stored, so the carousel is empty if no
        // response has come yet.
        adapter.setItems(pageItems);
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter, because the indicator needs a pager that already has an adapter.
        mPagerIndicator.setViewPager(mViewPager);
    }

    @OnApiResponse
    public void onApiResponse(List<RCIHomePageItem> details) {
        // Clearing first makes a repeated response replace the items instead of appending
        // duplicates.
        pageItems.clear();
        pageItems.addAll(details);
    }

    @OnClick(R.id.layout_directory_experience)
    public void onExperienceClick() {
        getScreenManager().addFragment(ExperienceVerticalCarouselFragment.newInstance(RCISortMethodType.NAME));
    }

    @OnClick(R.id.layout_directory_destination)
    public void onDestinationClick() {
        getScreenManager().addFragment(DestinationsVerticalCarouselFragment.newInstance(RCISortMethodType.NAME));
    }

    @OnClick(R.id.layout_directory_explore_and_discover)
    public void onExploreAndDiscoverClick() {
        getScreenManager().addFragment(BrowseAndDiscoverFragment.newInstance(RCISortMethodType.NAME));
    }

    @Subscribe
    public void onEvent(DashboardCarouselPagerAdapter.ClickDashboardBanner clickDashboardBanner) {
        RCIHomePageItem item = clickDashboardBanner.getHomePageItem();
        // Only EXPERIENCE and DESTINATION items navigate; any other type matches no case and the
        // click does nothing.
        switch (item.getType()) {
            case EXPERIENCE:
                getScreenManager().addFragment(ExperienceLandingFragment.newInstance(item.getId().intValue(),
                        item.getName()));
                break;
            case DESTINATION:
                // The banner item is wrapped as the only entry in the destination list.
                getScreenManager().addFragment(DestinationLandingFragment.newInstance(0,
                        Collections.singletonList(new RCIRegionDestination(item))));
                break;
        }
    }

    @OnClick(R.id.layout_banner)
    public void onBannerClick() {
        // Checks the live login state rather than mIsAuthorized, so a user who signed in after
        // this fragment was created gets the search page.
        if (RCIUserManager.getInstance().isLoggedIn()) {
            final String memberType = RCIUserManager.getInstance().getUser().getMemberType().toString().toLowerCase(Locale.US);
            AdobeAnalyticsWrapper.getInstance().trackSearchForYourNextVacation();
            // The lowercased member type fills the placeholder in the search URL format string.
            getScreenManager().openUrl(getString(R.string.url_search, memberType), true);
        } else {
            AdobeAnalyticsWrapper.getInstance().trackSignInBox();
            // Launch the sign in bottom sheet
            new SignInBottomSheetDialogFragment().newInstance().show(getFragmentManager(), "SingInDialog");
        }
    }
}
