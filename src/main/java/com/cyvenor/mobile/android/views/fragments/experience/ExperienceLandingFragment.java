/*
 * Shows the resorts for one experience, narrowed by a three-level region picker: global, regional
 * and subregional. Spinner level i takes its items from mRegionsList[i] and its chosen row from
 * mSelectedRegions[i], and bindData rebuilds all three adapters from these two lists. Picking a
 * row clears every level below it, then fills the next level from cached children, reloads the
 * resorts, or requests the children from the API. onApiResponseRegion stores the reply at the
 * level held in mLoadingRegion, and mRegion, the deepest picked destination, drives the search
 * query.
 */
package com.cyvenor.mobile.android.views.fragments.experience;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnCheckedChanged;
import butterknife.OnItemSelected;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.utils.RegionUtil;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.adapters.DestinationSpinnerAdapter;
import com.cyvenor.mobile.android.views.adapters.DestinationsWrappedSpinnerAdapter;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;
import com.cyvenor.mobile.android.views.fragments.resort.BaseResortListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * Displays Experience Landing Page.
 * 
 */
public class ExperienceLandingFragment extends BaseResortListFragment {

    public static final String TAG = ExperienceLandingFragment.class.getSimpleName();

    /**
     * Bundle keys carry the class name as a prefix; newInstance writes them and loadArguments
     * reads them back.
     */
    private static final String EXPERIENCE_ID = TAG + ".experience_id";
    private static final String EXPERIENCE_NAME = TAG + ".experience_name";
    /**
     * Serves both as the index of the top spinner and as the id passed for the global request;
     * loadRegionalDestinations chooses the global list by position, not by this id.
     */
    private static final int GLOBAL_REGION = 0;
    /**
     * Index of the last spinner, so levels 0 to 2 give three levels, one for each bound spinner
     * id.
     */
    private static final int MAX_SUB_REGION = 2;

    @BindView(R.id.appbar) AppBarLayout mExperienceAppbar;

    @BindView(R.id.button_switch) Switch mFilterSwitch;

    /**
     * The order of the ids fixes each spinner's level: 0 global, 1 regional, 2 subregional.
     * onItemSelectedRegion relies on this order through indexOf.
     */
    @BindViews({R.id.spinner_global, R.id.spinner_regional, R.id.spinner_subregional })
    List<Spinner> mRegionSpinners;

    private int mExperienceId;
    private String mExperienceName;

    /**
     * Level that the pending region response will fill.
     */
    private int mLoadingRegion = 0;
    /**
     * Deepest region picked so far, or null before any pick; loadData and createSearchQuery both
     * branch on it.
     */
    private RCIRegionDestination mRegion;
    private List<Integer> mSelectedRegions = new ArrayList<>();
    private List<List<RCIRegionDestination>> mRegionsList = new ArrayList<>();

    /**
     * Pre-fills three empty lists and three zero selections so that later set(i, ...) calls by
     * level index stay in range.
     */
    public ExperienceLandingFragment() {
        for (int i = 0; i <= MAX_SUB_REGION; i++) {
            mRegionsList.add(new ArrayList<RCIRegionDestination>());
            mSelectedRegions.add(0);
        }
    }

    public static ExperienceLandingFragment newInstance(int experienceId, String experienceName) {
        TrackingHelper.setIsDestination(false);
        ExperienceLandingFragment fragment = new ExperienceLandingFragment();
        Bundle args = new Bundle();
        args.putInt(EXPERIENCE_ID, experienceId);
        args.putString(EXPERIENCE_NAME, experienceName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle args) {
        mExperienceId = getArguments().getInt(EXPERIENCE_ID);
        mExperienceName = getArguments().getString(EXPERIENCE_NAME);
    }

    /**
     * A reply with a region picked also becomes that region's cached children and reloads the
     * resorts. Example: a global row with null children asks for level 1, and the reply fills
     * mRegionsList[1] and that region's children.
     */
    @OnApiResponse
    public void onApiResponseRegion(List<RCIRegionDestination> regions) {
        // An empty list instead of null marks the region as fetched, so picking it again reloads
        // rather than requesting again.
        if (regions == null) {
            regions = new ArrayList<>();
        }
        if (mRegion != null) {
            mRegion.setChildren(regions);
            reloadData(AnalyticsScreen.EXPERIENCE_LISTING);
        }
        mRegionsList.set(mLoadingRegion, regions);
    }

    @OnItemSelected({R.id.spinner_global, R.id.spinner_regional, R.id.spinner_subregional })
    public void onItemSelectedRegion(AdapterView<?> parent, View view, int position, long id) {
        // Maps the calling spinner to its level.
        int spinnerIndex = mRegionSpinners.indexOf(parent);

        // Only a change from the stored row is handled, so a callback for the row already stored
        // does nothing.
        if (position != mSelectedRegions.get(spinnerIndex)) {
            // Turning the switch on also collapses the app bar through onCheckedChanged.
            mFilterSwitch.setChecked(true);
            mRegion = (RCIRegionDestination) parent.getItemAtPosition(position);
            mSelectedRegions.set(spinnerIndex, position);
            // The label row (0) holds no region: the pick of the level above, if any, applies again.
            if (mRegion == null && spinnerIndex > 0) {
                mRegion = (RCIRegionDestination) mRegionSpinners.get(spinnerIndex - 1).getSelectedItem();
            }

            // The last level has nothing below it, so a pick there only reloads the resorts.
            if (spinnerIndex < MAX_SUB_REGION) {
                int nextSpinnerPosition = spinnerIndex + 1;
                // Example: a change at level 0 resets lists 1 and 2 to empty and their selections
                // to the label row 0.
                for (int i = nextSpinnerPosition; i <= MAX_SUB_REGION; i++) {
                    mRegionsList.set(i, new ArrayList<RCIRegionDestination>());
                    mSelectedRegions.set(i, 0);
                }

                // Children that are non-empty fill the next spinner. An empty but non-null list
                // was already fetched and has no deeper level. Null children have not been
                // fetched, so they are requested. The label row loads nothing below it.
                if (position == 0) {
                    reloadData(AnalyticsScreen.EXPERIENCE_LISTING);
                } else if (CollectionUtils.hasData(mRegion.getChildren())) {
                    mRegionsList.set(nextSpinnerPosition, mRegion.getChildren());
                    reloadData(AnalyticsScreen.EXPERIENCE_LISTING);
                } else if (mRegion.getChildren() != null) {
                    reloadData(AnalyticsScreen.EXPERIENCE_LISTING);
                } else {
                    // Passes the next level so that the reply fills that spinner.
                    loadRegionalDestinations(mRegion.getId(), nextSpinnerPosition);
                }

                // Rebuilds the adapters so the cleared levels show empty and the refilled level
                // shows its new items.
                bindData();
            } else {
                reloadData(AnalyticsScreen.EXPERIENCE_LISTING);
            }
        }
    }

    @Override
    public void bindData() {
   
        super.bindData();
        // Collects ":name" for each spinner with a picked region. Example: X then Y gives ":X:Y",
        // and substring(1) sends "X:Y".
        String pageName="";

        List<DestinationSpinnerAdapter> spinnerAdapters = new ArrayList<>();
        spinnerAdapters.add(new DestinationSpinnerAdapter(getContext(), R.string.label_global_filter));
        spinnerAdapters.add(new DestinationSpinnerAdapter(getContext(), R.string.label_regional_filter));
        spinnerAdapters.add(new DestinationsWrappedSpinnerAdapter(getContext(), R.string.label_subregional_filter));

       int count = 0;
        for (DestinationSpinnerAdapter adapter : spinnerAdapters) {
            adapter.setList(mRegionsList.get(count));
            mRegionSpinners.get(count).setAdapter(adapter);
            mRegionSpinners.get(count).setSelection(mSelectedRegions.get(count));
            // The label row yields no item. Each region found overwrites mRegion, so after the
            // loop it holds the deepest picked level; with nothing picked, mRegion is left as it
            // was.
            if (mRegionSpinners.get(count).getSelectedItem() != null) {
                mRegion = (RCIRegionDestination) mRegionSpinners.get(count).getSelectedItem();
                pageName += ":" + mRegion.getName();
            }
            count++;
        }
        // Enables only the spinners whose adapters are not empty.
        updateSpinners(true);
        // With a region picked, the search is tracked only when resorts were found; with none, a
        // plain experience search is tracked.
        if (!pageName.equals("")) {
            if(getTotalResortsCount() > 0) {
                AdobeAnalyticsWrapper.getInstance().trackExperienceDestinationSearch(AnalyticsScreen.RESULT, AnalyticsScreen.EXPERIENCE_LISTING, mExperienceName, pageName.substring(1), getResortsList().size(), true);
            }
        }
        else{
            AdobeAnalyticsWrapper.getInstance().trackExperienceSearch(AnalyticsScreen.SEARCH, AnalyticsScreen.EXPERIENCE_LISTING, mExperienceName);
        }
    }

    @Override
    protected ResortListAdapter getAdapter() {
        return new ResortListAdapter(getContext(), getScreenManager());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle(getString(R.string.title_experience_landing_page));

        getScreenManager().placeFragment(ExperienceViewFragment.newInstance(mExperienceId), R.id.frame_experience_view);
        // Spinners stay disabled until bindData enables them.
        updateSpinners(false);
    }

    private void updateSpinners(boolean isEnabled) {
        for (Spinner spinner : mRegionSpinners) {
            // With false every spinner is disabled; with true only the non-empty ones are enabled.
            spinner.setEnabled(isEnabled && !spinner.getAdapter().isEmpty());
        }
    }

    @Override
    public boolean loadData() {

        // Once a region is picked, the base search runs.
        if (mRegion != null) {
            return super.loadData();
        }

        // With no region and an empty global list, the global list is requested first and false is
        // returned; otherwise true is returned without a request.
        if (mRegionsList.size() == 0 || mRegionsList.get(0).isEmpty()) {
            loadRegionalDestinations(GLOBAL_REGION, GLOBAL_REGION);
            return false;
        }

        return true;
    }

    @Override
    protected RCIResortSearchQuery createSearchQuery() {
        RCIResortSearchQuery query = super.createSearchQuery();
        query.setExperience(Collections.singleton(mExperienceId), Collections.singleton(mExperienceName));
        // Dereferences mRegion, so a region must be set; loadData reaches the base search only in
        // that case.
        query.setRegion(RegionUtil.getSelectedDestinations(mRegion), Collections.singleton(mRegion.getName()));
        query.setSort(RCISortMethodType.NAME);
        return query;
    }

    @Override
    @Optional
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_experience_landing, container, false);
    }

    private void loadRegionalDestinations(int destinationId, int position) {
        // Must be set before the request so the reply is stored at this level.
        mLoadingRegion = position;
        // Position 0 asks for the full list sorted by name and ignores destinationId; any other
        // position asks for that destination's children.
        if (mLoadingRegion != GLOBAL_REGION) {
            registerRequest(getApiClient().getRegionDestinationService().getChildren(destinationId));
        } else {
            registerRequest(getApiClient().getRegionDestinationService().getList(RCISortMethodType.NAME));
        }
        // Spinners stay disabled while a request is pending; bindData enables them again.
        updateSpinners(false);
    }

    @OnCheckedChanged(R.id.button_switch)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked collapses the app bar and unchecked expands it, both without animation.
        mExperienceAppbar.setExpanded(!isChecked, false);
    }
}
