/*
 * Shows resorts in a RecyclerView, requested from the resort search service in pages of 50.
 * Subclasses supply the adapter and may override the query or the loading. loadData builds a query
 * for mCurrentPage, copies its destination and experience filters into fields and registers the
 * request. onApiResponse stores the server total, sends analytics that depend on the caller screen
 * and appends the page to mResorts, which bindData hands to the adapter. Scrolling near the end
 * requests the next page. reloadData, onResume after a pause, and event-bus events that match this
 * fragment's page all restart from page 1. The fragment receives events only between onStart and
 * onStop.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvenor.mobile.android.EventBusEvent;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.api.model.RCIResortSearchResult;
import com.cyvenor.mobile.android.models.BreadCrumb;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.listners.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment to display a paged list of resorts
 */
public abstract class BaseResortListFragment extends BaseDataFragment {

    public static final String TAG = "BaseResortListFragment";
    private static final int PAGE_LIMIT = 50;
    protected RCIRegionDestination mRegion;
    private int mTotalResortsCount;

    /**
     * These filter fields are overwritten from each query in loadData, so that the response
     * handler can describe the search that produced the results.
     */
    private Set<Integer> mExperiencesIds = new HashSet<>();
    private Set<String> mExperiencesNames = new HashSet<>();
    private Set<Integer> mDestinationsIds = new HashSet<>();
    private Set<String> mDestinationsNames = new HashSet<>();
    private  Integer mCallerScreen = 0;
    private boolean returnFlag = false; //set once the fragment has been paused
    /**
     * Runs on the main thread. An event whose position equals this fragment's tracking page
     * replays onResume, which reloads only under the conditions checked there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        if (event.getPosition() == page) {
            onResume();
        }
    }

    @BindView(R.id.recyclerview_resort_list)
    RecyclerView mRecyclerView;

    /**
     * This is the 1-based page that the next query asks for. Every path that clears mResorts also
     * resets it to INITIAL_PAGE.
     */
    private int mCurrentPage = INITIAL_PAGE;
    protected static final int INITIAL_PAGE = 1;

    private List<RCIResort> mResorts = new ArrayList<>();
    private AnalyticsScreen mScreen;
    private static String IS_SECOND_VERSION = "Y";

    @Override
    public void bindData() {
        ResortListAdapter adapter = getAdapter();
        adapter.setList(mResorts);
        // Passing false lets the new adapter reuse the existing item views instead of recycling
        // all of them first.
        mRecyclerView.swapAdapter(adapter, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new OnResortResultsScrolled());
    }

    /**
     *
     * @return Adapter used for the current implementation
     */
    protected abstract ResortListAdapter getAdapter();

    @Override
    public boolean loadData() {
        RCIResortSearchQuery searchQuery;
        searchQuery = createSearchQuery();
        mDestinationsIds = searchQuery.getRegion();
        mExperiencesIds = searchQuery.getExperience();
        mExperiencesNames = searchQuery.getExperienceName();
        mDestinationsNames = searchQuery.getRegionName();
        mCallerScreen = searchQuery.getCallerScreen();
        registerRequest(getApiClient().getResortService().searchResorts(searchQuery));
        return false;
    }

    protected RCIResortSearchQuery createSearchQuery() {
        // Each call builds a new query from mCurrentPage, so the page must be set before loadData
        // runs.
        return RCIResortSearchQuery.buildQuery()
                .withPage(mCurrentPage)
                .withSimple(true)
                .withLimit(PAGE_LIMIT)
                .withRecurse(true)
                .withIsSecondVersion(IS_SECOND_VERSION)
                .build();
    }

    /**
     * Clears the results and restarts at page 1, storing the analytics screen for the response
     * handler. A null screen sends that handler's analytics down its no-screen branch.
     */
    protected void reloadData(AnalyticsScreen analyticsScreen) {
        mScreen = analyticsScreen;
        mResorts.clear();
        mCurrentPage = INITIAL_PAGE;
        loadData();
    }

    protected int getTotalResortsCount() {
        return mTotalResortsCount;
    }

    protected List<RCIResort> getResortsList() {
        return mResorts;
    }

    protected int getCurrentPage() {
        return mCurrentPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resort_list, container, false);
    }

    @OnApiResponse
    public void onApiResponse(RCIResortSearchResult rciResortSearchResult) {
        // The total is what the scroll listener compares against mResorts.size() to decide whether
        // to keep paging.
        mTotalResortsCount = rciResortSearchResult.getTotal();
        String destinations = "";
        if (mDestinationsNames != null) {
            // Each name is put in front of the previous ones, so the names "a" then "b" build
            // "b:a:", and the trailing colon is removed below, giving "b:a". The order follows the
            // set's iteration order.
            for (String item : mDestinationsNames)
                destinations = item + ":" + destinations;
            if (destinations.length() > 0 && destinations.substring(destinations.length() - 1).equals(":")) {
                destinations = destinations.substring(0, destinations.length() - 1);
            }
        }
        String experiences = "";
        if (mExperiencesNames != null)
            experiences = mExperiencesNames.toString();

        String breadCrumbTitles = "";
        // Each breadcrumb title is put in front with a leading colon, so the list [Home, Search]
        // gives ":Search:Home". pageName becomes ":Search:Home:b:a", and substring(1) later drops
        // its first colon. With no breadcrumbs, the page name is just the destinations.
        for (BreadCrumb item : getScreenManager().getBackWardList())
            breadCrumbTitles = ":" + item.getBreadCrumbTitle() + breadCrumbTitles;

        String pageName = breadCrumbTitles + ":" + destinations;

        if(destinations.endsWith(":"))
            destinations = destinations.substring(0, destinations.length() - 1);
        if (experiences.length() > 0 || destinations.length() > 0) {
            // A caller screen of browse-and-discover is always tracked as a result. With a screen
            // set, only zero-result searches are tracked. With neither, and with destinations
            // present, the tracking page is derived from a region id, the event is sent only when
            // that page is the current position, and loaded is set so that a later onResume
            // reloads.
            if (mCallerScreen == AnalyticsScreen.BROWSE_AND_DISCOVER.getNameResourceId()) {
                AdobeAnalyticsWrapper.getInstance().trackExperienceDestinationSearch(AnalyticsScreen.RESULT, AnalyticsScreen.BROWSE_AND_DISCOVER, destinations, pageName.substring(1), mTotalResortsCount, false);
            } else {
                if(mScreen!=null) {
                    if(mTotalResortsCount==0)
                        AdobeAnalyticsWrapper.getInstance().trackDiscoverSearch(AnalyticsScreen.SEARCH, mScreen, mTotalResortsCount, experiences, destinations);
                }
                else if(destinations.length()>0){
                    // The id kept is the last one the region set yields, and an empty set leaves
                    // 0.
                    int destId = 0;
                    for(Integer item :  createSearchQuery().getRegion())
                        destId = item;
                    setPage(TrackingHelper.setIdToPage(destId));
                    if(TrackingHelper.getCurrentpos() == getPage())
                        AdobeAnalyticsWrapper.getInstance().trackExperienceDestinationSearch(AnalyticsScreen.RESULT, AnalyticsScreen.DESTINATION_LISTING, destinations, pageName.substring(1), mTotalResortsCount, false);
                    loaded = true; //flag for response is loaded
                }

            }
        }
        // The page is appended after the analytics. The list keeps growing across pages and is
        // cleared only by the reload paths.
        mResorts.addAll(rciResortSearchResult.getResorts());
    }

    /**
     * Asks for the next page only while fewer resorts are loaded than the server total (the rows
     * may include group headers, so they are not counted); an empty list never triggers paging.
     * With 50 of 120 loaded, page + 1 is requested.
     */
    private class OnResortResultsScrolled extends EndlessRecyclerViewScrollListener {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            if (totalItemsCount != 0) {
                if (mResorts.size() < mTotalResortsCount) {
                    mCurrentPage = page + 1;
                    loadData();
                }
            }
        }
    }

    /**
     * Reloads the list when returning to a destination listing
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a pause or a loaded destination response, and only for destination
        // listings; the list is cleared and the first page asked for again, because responses
        // append.
        if ((returnFlag || loaded) && TrackingHelper.getIsDestination()) {
            mResorts.clear();
            mCurrentPage = INITIAL_PAGE;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment has been paused, so the next onResume on a destination listing
        // reloads. Nothing in this class resets it.
        returnFlag = true;
    }

    /**
     * Set once a destination response has been tracked. Like returnFlag, it is never cleared here.
     */
    private boolean loaded;
    /**
     * This is the tracking page id derived from the response's destination. It is compared with
     * event positions and with the tracking helper's current position.
     */
    private int page;
    public int getPage() {
        return page;
    }
    public void setPage(int page) {
        this.page = page;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps registration balanced. EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
