/*
 * Shows resort search results for a text pattern, with a spinner that lets the user re-sort them
 * by name or rating. newInstance stores the pattern in the arguments, loadArguments reads it back,
 * and createSearchQuery puts the pattern and the chosen sort on the query built by the parent
 * class. loadData disables the spinner while a load runs and bindData enables it again, so the
 * sort cannot change mid-load. Picking a sort entry sets the sort and calls reloadData, and the
 * screen is reported to analytics once per fragment instance, after the first bind.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.views.adapters.GroupResultsAdapter;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;
import com.cyvenor.mobile.android.views.adapters.SimpleSpinnerAdapter;

public class SearchResultFragment extends BaseResortListFragment {
    public static final String TAG = "SearchResultFragment";
    private static final String ARG_SEARCH_RESULT_PATTERN = SearchResultFragment.class.getSimpleName() + ".search_result_pattern";
    /**
     * These are spinner positions, not sort codes: position 1 sorts by name and position 2 by
     * rating, while position 0 is not handled.
     */
    private static final int SORT_BY_NAME_TYPE = 1;
    private static final int SORT_BY_RATING_TYPE = 2;

    /**
     * Empty until loadArguments replaces it with the value saved by newInstance.
     */
    private String mSearchPattern = "";
    /**
     * Null until the user picks position 1 or 2, so queries built before that carry a null sort.
     */
    private RCISortMethodType mSortMethod;

    @BindView(R.id.search_result_spinner)
    Spinner mSortSpinner;

    /**
     * Set after the first bindData so later reloads do not report the screen again.
     */
    Boolean mIsAnalyticsDataSent = false;

    public static SearchResultFragment newInstance(String searchResultPattern) {
        SearchResultFragment fragment = new SearchResultFragment();

        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_RESULT_PATTERN, searchResultPattern);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here sets mSortSpinner and hooks onItemSelected, and bindData relies on the
        // spinner being set by this point.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void loadArguments(Bundle args) {
        mSearchPattern = args.getString(ARG_SEARCH_RESULT_PATTERN);
    }

    @Override
    protected ResortListAdapter getAdapter() {
        return new GroupResultsAdapter(getContext(), getScreenManager());
    }

    @Override
    public void bindData() {
        super.bindData();

        // The adapter is set once per view, so a reload keeps the picked sort entry shown.
        if (mSortSpinner.getAdapter() == null) {
            String[] list = getResources().getStringArray(R.array.search_results_spinner_values);
            SimpleSpinnerAdapter adapter =
                    new SimpleSpinnerAdapter(getContext(), android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSortSpinner.setAdapter(adapter);
        }
        // Re-enables the spinner that loadData disabled, once results are bound.
        mSortSpinner.setEnabled(true);

        if (!mIsAnalyticsDataSent) {
            // Reported after super.bindData has run, with the pattern and the resort total at that
            // point.
            AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getSearchResultsScreen(mSearchPattern, getTotalResortsCount()));
            mIsAnalyticsDataSent = true;
        }
    }

    @Override
    public boolean loadData() {
        // The null check lets loadData run while the spinner is not bound, such as before
        // onViewCreated or after unbind.
        if (mSortSpinner != null) {
            mSortSpinner.setEnabled(false);
        }
        return super.loadData();
    }

    @Override
    protected RCIResortSearchQuery createSearchQuery() {
        // The parent supplies the base query; this adds only the pattern and sort, overwriting any
        // pattern or sort already on it.
        RCIResortSearchQuery query = super.createSearchQuery();

        query.setPattern(mSearchPattern);
        query.setSort(mSortMethod);
        return query;
    }

    @OnItemSelected(R.id.search_result_spinner)
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Example: picking position 2 sets RATING and reloads. Position 0, which Android reports
        // once the adapter is first set, falls through and triggers no reload.
        switch (position) {
            case SORT_BY_NAME_TYPE:
                mSortMethod = RCISortMethodType.NAME;
                reloadData(AnalyticsScreen.SEARCH);
                break;
            case SORT_BY_RATING_TYPE:
                mSortMethod = RCISortMethodType.RATING;
                reloadData(AnalyticsScreen.SEARCH);
                break;
        }
    }
}
