/*
 * Shows a browse screen with experiences in a RecyclerView and region destinations in an
 * ExpandableListView, and turns whatever the user checks into a combined resort search. loadData
 * sends one request for each list, and the API responses fill mExperiences and mDestinations.
 * bindData rebuilds both adapters around the fragment's selection sets, keeping the destination
 * list's scroll offset and its reopened groups. The adapters report selection changes as EventBus
 * events, which replace the selection sets and fetch a destination's children if it has none yet.
 * On phones a group click opens DestinationsBrowserFragment, which returns its children and
 * selection through onActivityResult; on tablets the group expands in place.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.utils.RegionUtil;
import com.cyvenor.mobile.android.views.adapters.explore.ComboExperiencesAdapter;
import com.cyvenor.mobile.android.views.adapters.explore.DestinationBrowserExpandableAdapter;
import com.cyvenor.mobile.android.views.adapters.explore.DestinationsBrowserAdapter;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class BrowseAndDiscoverFragment extends BaseDataFragment {

    public static final String TAG = "BrowseAndDiscoverFragment";
    /**
     * Bundle key for the sort type, prefixed with the class's simple name.
     */
    private static final String ARG_SORT_TYPE = BrowseAndDiscoverFragment.class.getSimpleName() + ".sort_type";
    /**
     * Set as the target request code on both screens opened from here; onActivityResult acts only
     * on results carrying this code.
     */
    private static final int REQUEST_CODE = 991;

    @BindView(R.id.list_experiences)
    RecyclerView mExperiencesRecyclerView;
    @BindView(R.id.expandable_list_destinations)
    ExpandableListView mDestinationsExpandableView;
    @BindView(R.id.text_show_search_results)
    TextView mShowViewResultsView;

    /**
     * Sort order for both list requests, read back from the arguments in loadArguments.
     */
    private RCISortMethodType mSortType;
    /**
     * Ids of checked destinations, shared with the destinations adapter and handed to the results
     * screen; the browser result refills this set in place, but selection events swap in a new
     * set.
     */
    private Set<Integer> mDestinationsSelectedIds = new HashSet<>();
    private Set<String> mDestinationsSelectedNames = new HashSet<>();
    private Set<Integer> mExperiencesSelectedIds = new HashSet<>();
    private Set<String> mExperiencesSelectedNames = new HashSet<>();
    /**
     * Every experience response is appended here rather than replacing the list.
     */
    private List<RCIExperience> mExperiences = new ArrayList<>();
    /**
     * Top-level regions; a reply whose first item has a parent is attached as children of the
     * matching region instead of replacing this list.
     */
    private List<RCIRegionDestination> mDestinations = new ArrayList<>();
    /**
     * Flat list position (child rows count too) plus a pixel offset, kept in fields so they
     * outlive the view and can be restored by bindData.
     */
    private int mDestinationScrolledPos = 0;
    private int mDestinationScrolledMargin;
    /**
     * Group positions the user opened on a tablet; added on group click, removed on collapse and
     * reopened after each adapter swap.
     */
    private Set<Integer> mDestinationsExpandedPositions = new HashSet<>();

    public static BrowseAndDiscoverFragment newInstance(RCISortMethodType sortType) {
        BrowseAndDiscoverFragment fragment = new BrowseAndDiscoverFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SORT_TYPE, sortType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mSortType = (RCISortMethodType) arguments.getSerializable(ARG_SORT_TYPE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.title_browse_and_discover));
        mExperiencesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDestinationsExpandableView.setOnGroupClickListener(new OnDestinationClicked());
        // Records the page view under the homepage section with this screen's name.
        AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.BROWSE_AND_DISCOVER);

        // Without this removal, the next bindData would reopen a group the user had just closed.
        mDestinationsExpandableView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                mDestinationsExpandedPositions.remove(groupPosition);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Captured before the base teardown runs, while the list view is still present.
        saveDestinationScrolledPos();
        super.onDestroyView();
    }

    // Remembers the first visible group and its offset so the list can be restored later
    private void saveDestinationScrolledPos() {
        mDestinationScrolledPos = mDestinationsExpandableView.getFirstVisiblePosition();
        View firstChild = mDestinationsExpandableView.getChildAt(0);
        // The offset is the first row's top minus the list's top padding; a row scrolled 30 px
        // under a 0 px padding gives -30, so restoring puts it 30 px above the edge again. An
        // empty list gives 0.
        mDestinationScrolledMargin = firstChild != null ? (firstChild.getTop() - mDestinationsExpandableView.getPaddingTop()) : 0;
    }

    @Override
    public void bindData() {
        // A new adapter is built on each bind around the current selection sets. swapAdapter keeps
        // the recycled view pool instead of clearing it.
        ComboExperiencesAdapter experiencesAdapter = new ComboExperiencesAdapter(getContext(), mExperiencesSelectedIds, mExperiencesSelectedNames);
        experiencesAdapter.addExperiences(mExperiences);
        mExperiencesRecyclerView.swapAdapter(experiencesAdapter, false);

        DestinationBrowserExpandableAdapter destinationsAdapter = new DestinationBrowserExpandableAdapter(getContext(), DestinationsBrowserAdapter.ROOT_LEVEL, mDestinationsSelectedIds);
        destinationsAdapter.setDestinations(mDestinations);
        // The position is saved only when an adapter is already attached. On the first bind after
        // the view is recreated, the values saved in onDestroyView are used; on the very first
        // bind both are 0.
        if(mDestinationsExpandableView.getAdapter()!=null) {
            saveDestinationScrolledPos();
        }
        mDestinationsExpandableView.setAdapter(destinationsAdapter);
        // setSelectionFromTop takes the same flat position and offset that
        // saveDestinationScrolledPos recorded.
        mDestinationsExpandableView.setSelectionFromTop(mDestinationScrolledPos, mDestinationScrolledMargin);
        toggleSearchResultsViewVisibility();

        // Setting a new adapter leaves groups collapsed, so remembered groups are reopened.
        // Positions past the end or with no children (null after an empty reply) are skipped.
        for (Integer i : mDestinationsExpandedPositions) {
            if (i < mDestinations.size() && CollectionUtils.hasData(mDestinations.get(i).getChildren())) {
                mDestinationsExpandableView.expandGroup(i, true);
            }
        }
    }

    @Override
    public boolean loadData() {
        // Both lists are requested with the same sort order. Returning false matches
        // DestinationsBrowserFragment, which returns false after registering a request and true
        // when nothing needs fetching.
        registerRequest(getApiClient().getExperienceService().getList(mSortType));
        registerRequest(getApiClient().getRegionDestinationService().getList(mSortType));

        return false;
    }

    private void toggleSearchResultsViewVisibility() {
        // The results link shows if either set has an id, for example one experience and no
        // destinations.
        boolean hasSelectedItems = CollectionUtils.hasData(mExperiencesSelectedIds) || CollectionUtils.hasData(mDestinationsSelectedIds);
        mShowViewResultsView.setVisibility(hasSelectedItems ? View.VISIBLE : View.GONE);
    }

    @OnApiResponse
    public void onApiResponseExperience(List<RCIExperience> allExperiences) {
        mExperiences.addAll(allExperiences);
    }

    @OnApiResponse
    public void onApiResponseDestination(List<RCIRegionDestination> allDestinations) {
        if (CollectionUtils.hasData(allDestinations)) {
            // The first item's parent decides the case: null means a top-level list; otherwise
            // every item is taken as a child of that parent id.
            Integer parentId = allDestinations.get(0).getParent();
            if (parentId == null) {
                // Replacing the list drops any children attached to the previous regions.
                mDestinations = allDestinations;
            } else {
                setChildren(parentId, allDestinations);
                // A region is built from the parent id and the reply, then passed with both
                // destination selection sets to RegionUtil.addSelectedDestinations.
                RegionUtil.addSelectedDestinations(new RCIRegionDestination(parentId, allDestinations), mDestinationsSelectedIds, mDestinationsSelectedNames);
            }
        }
    }

    @Subscribe
    public void onEvent(ComboExperiencesAdapter.OnExperiencesSelectionChangedEvent event) {
        // The event's sets replace the fields, so the adapter built by the next bindData receives
        // them.
        mExperiencesSelectedIds = event.getIds();
        mExperiencesSelectedNames = event.getNames();
        toggleSearchResultsViewVisibility();
    }

    @Subscribe
    public void onEvent(DestinationBrowserExpandableAdapter.OnDestinationsSelectionChangedEvent event) {
        mDestinationsSelectedIds = event.getIds();
        mDestinationsSelectedNames = event.getNames();
        // Changing a destination's selection also fetches its children when none are loaded; the
        // reply arrives in onApiResponseDestination.
        loadChildrenOf(event.getDestination());
        toggleSearchResultsViewVisibility();
    }

    /**
     * Only top-level regions are searched, and every region with a matching id receives the list;
     * with no match, the children are not stored.
     */
    private void setChildren(int parentId, List<RCIRegionDestination> children) {
        for (RCIRegionDestination region : mDestinations) {
            if (parentId == region.getId()) {
                region.setChildren(children);
            }
        }
    }

    private void loadChildrenOf(RCIRegionDestination destination) {
        // A region that already has children triggers no request.
        if (!CollectionUtils.hasData(destination.getChildren())) {
            registerRequest(getApiClient().getRegionDestinationService().getChildren(destination.getId()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // The result comes from DestinationsBrowserFragment.onDestroy, which always sends
                // both extras with RESULT_OK.
                RCIRegionDestination destination = data.getParcelableExtra(DestinationsBrowserFragment.EXTRA_DESTINATION);
                setChildren(destination.getId(), destination.getChildren());
                // The set is cleared and refilled in place, so an adapter holding this same set
                // sees the browser's selection.
                mDestinationsSelectedIds.clear();
                mDestinationsSelectedIds.addAll(data.getIntegerArrayListExtra(DestinationsBrowserFragment.EXTRA_SELECTED_IDS));
            }
        }
    }

    @Optional
    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_and_discover, container, false);
    }

    @OnClick(R.id.text_show_search_results)
    public void onSearchResultsClick() {
        // The last argument is the string resource id of this screen's analytics name, which the
        // results query receives as its caller screen.
        Fragment fragment = MixedSearchResultsFragment.newInstance(
               mExperiencesSelectedIds,
               mExperiencesSelectedNames,
               mDestinationsSelectedIds,
               mDestinationsSelectedNames,
                AnalyticsScreen.BROWSE_AND_DISCOVER.getNameResourceId()
        );
        fragment.setTargetFragment(BrowseAndDiscoverFragment.this, REQUEST_CODE);
        getScreenManager().addFragment(fragment);
    }
    
    private class OnDestinationClicked implements ExpandableListView.OnGroupClickListener {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // The group position indexes straight into mDestinations, so it matches the list the
            // current adapter was built from.
            RCIRegionDestination region = mDestinations.get(groupPosition);
            if (getScreenManager().isTablet()) {
                // The position is recorded before loading, so a later bindData can reopen the
                // group once its children arrive.
                mDestinationsExpandedPositions.add(groupPosition);
                loadChildrenOf(region);
            } else {
                // The phone browser gets the region and the current selected ids as arguments and
                // returns its changes through onActivityResult.
                Fragment fragment = DestinationsBrowserFragment.newInstance(region, mDestinationsSelectedIds);
                fragment.setTargetFragment(BrowseAndDiscoverFragment.this, REQUEST_CODE);
                getScreenManager().addFragment(fragment);
            }
            // On tablets the group expands in place; on phones the click is consumed
            return !getScreenManager().isTablet();
        }
    }
}
