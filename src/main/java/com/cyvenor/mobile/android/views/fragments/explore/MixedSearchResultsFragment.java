/*
 * Lists resorts found for the experiences and destinations picked on the browse screen.
 * newInstance stores the id and name sets as array lists, together with a caller screen id.
 * loadArguments copies them back into sets. createSearchQuery extends the base class's query with
 * these filters and a fixed name sort. Results are shown through a GroupResultsAdapter.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.views.adapters.GroupResultsAdapter;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;
import com.cyvenor.mobile.android.views.fragments.resort.BaseResortListFragment;

import java.util.HashSet;
import java.util.Set;

public class MixedSearchResultsFragment extends BaseResortListFragment {

    public static final String TAG = "MixedSearchResultsFragment";
    private static final String ARG_EXPERIENCES_IDS = MixedSearchResultsFragment.class.getSimpleName() + ".experiences_ids";
    private static final String ARG_EXPERIENCES_NAMES = MixedSearchResultsFragment.class.getSimpleName() + ".experiences_names";
    private static final String ARG_DESTINATIONS_IDS = MixedSearchResultsFragment.class.getSimpleName() + ".destinations_ids";
    private static final String ARG_DESTINATIONS_NAMES = MixedSearchResultsFragment.class.getSimpleName() + ".destinations_names";
    /**
     * Holds a string resource id; BrowseAndDiscoverFragment passes the name resource of its
     * analytics screen.
     */
    private static final String ARG_CALLER_SCREEN = MixedSearchResultsFragment.class.getSimpleName() + ".caller_screen";

    /**
     * The four sets start empty and are filled only in loadArguments, then copied into every query
     * built by createSearchQuery.
     */
    private Set<Integer> mExperiencesIds = new HashSet<>();
    private Set<String> mExperiencesNames = new HashSet<>();
    private Set<Integer> mDestinationsIds = new HashSet<>();
    private Set<String> mDestinationsNames = new HashSet<>();
    private Integer mCallerScreen;

    /**
     * Set order is not fixed, so the stored lists come in no particular order; the query receives
     * them as sets again.
     */
    public static MixedSearchResultsFragment newInstance(Set<Integer> experiencesIds,
                                                         Set<String> experiencesNames,
                                                         Set<Integer> destinationsIds,
                                                         Set<String> destinationsNames,
                                                         Integer callerScreen) {

        MixedSearchResultsFragment fragment = new MixedSearchResultsFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(ARG_EXPERIENCES_IDS, CollectionUtils.toArrayList(experiencesIds));
        args.putStringArrayList(ARG_EXPERIENCES_NAMES, CollectionUtils.toArrayList(experiencesNames));
        args.putSerializable(ARG_DESTINATIONS_IDS, CollectionUtils.toArrayList(destinationsIds));
        args.putStringArrayList(ARG_DESTINATIONS_NAMES, CollectionUtils.toArrayList(destinationsNames));
        // putInt unboxes callerScreen, so a null value throws here.
        args.putInt(ARG_CALLER_SCREEN, callerScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_combo_search_results, container, false);
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        // addAll throws if a list argument is missing, so the fragment must be created through
        // newInstance.
        mExperiencesIds.addAll(arguments.getIntegerArrayList(ARG_EXPERIENCES_IDS));
        mExperiencesNames.addAll(arguments.getStringArrayList(ARG_EXPERIENCES_NAMES));
        mDestinationsIds.addAll(arguments.getIntegerArrayList(ARG_DESTINATIONS_IDS));
        mDestinationsNames.addAll(arguments.getStringArrayList(ARG_DESTINATIONS_NAMES));
        mCallerScreen = arguments.getInt(ARG_CALLER_SCREEN);
    }

    @Override
    protected ResortListAdapter getAdapter() {
        // Results are grouped by GroupResultsAdapter, which gets the screen manager to open
        // further screens.
        return new GroupResultsAdapter(getContext(), getScreenManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.title_browse_and_discover));
    }

    @Override
    protected RCIResortSearchQuery createSearchQuery() {
        // The base query is built first, and the calls below then set the experience, region,
        // caller screen and sort on it.
        RCIResortSearchQuery query = super.createSearchQuery();
        query.setExperience(mExperiencesIds, mExperiencesNames);
        query.setRegion(mDestinationsIds, mDestinationsNames);
        query.setCallerScreen(mCallerScreen);
        // Sorting is always by name, whatever order the base query set.
        query.setSort(RCISortMethodType.NAME);

        return query;
    }
}
