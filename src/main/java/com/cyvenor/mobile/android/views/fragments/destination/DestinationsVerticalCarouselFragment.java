/*
 * Lists destinations in a vertical carousel. loadData registers a list request for the chosen
 * sort, onApiResponse stores the result, and bindData passes it to the carousel. Picking an item
 * opens DestinationLandingFragment with the whole list and the picked index, so the landing screen
 * can reach that item's siblings.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.os.Bundle;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.views.fragments.VerticalCarouselFragment;

import java.util.ArrayList;
import java.util.List;

public class DestinationsVerticalCarouselFragment extends VerticalCarouselFragment {

    /**
     * Starts empty so that bindData before a response shows no items instead of working on null.
     */
    private List<RCIRegionDestination> mRegionDestinations = new ArrayList<>();

    public static DestinationsVerticalCarouselFragment newInstance(RCISortMethodType sortType) {
        Bundle arguments = new Bundle();
        // The sort type is stored under the key that VerticalCarouselFragment defines.
        arguments.putSerializable(VerticalCarouselFragment.ARG_SORT_TYPE, sortType);

        DestinationsVerticalCarouselFragment instance = new DestinationsVerticalCarouselFragment();
        instance.setArguments(arguments);

        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.title_destination_landing_page));
        // Reports the page view each time the view is created.
        AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE,AnalyticsScreen.DESTINATION_LISTING);
    }

    @Override
    public void bindData() {
        setItems(mRegionDestinations);
    }

    @Override
    public boolean loadData() {
        registerRequest(getApiClient().getRegionDestinationService().getList(getSortType()));
        
        return false;
    }

    @Override
    public void onPickItem(int position) {
        // The carousel position is used as the index into mRegionDestinations, so both must list
        // items in the same order.
        getScreenManager().addFragment(DestinationLandingFragment.newInstance(position, mRegionDestinations));
    }

    @OnApiResponse
    public void onApiResponse(List<RCIRegionDestination> response) {
        // Replaces the list reference rather than merging into the old list.
        mRegionDestinations = response;
    }
}
