/*
 * Shows the resorts the user saved for comparison in a table. On view creation it reads the
 * compare list from the local persisted-resort repository, turns each entry into its resort and
 * has the comparator utility fill the table. An empty message is shown when no resorts remain.
 * Event-bus events from the table's view holders open the availability page, open browsing sorted
 * by name, open a resort's landing page, or remove a resort and redraw the table.
 * createCompareResortsList keeps mPersistedResorts and mResorts in step and must run before the
 * table is populated.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.utils.DatabaseHelper;
import com.cyvenor.mobile.android.utils.resort.PersistedResortRepository;
import com.cyvenor.mobile.android.utils.resort.comparator.ResortComparatorUtils;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CheckAvailabilityViewholder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareAddResortViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareRemoveItemViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareResortTitleViewHolder;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;
import com.cyvenor.mobile.android.views.fragments.explore.BrowseAndDiscoverFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment for comparing resorts based on the specs
 */
public class CompareResortFragment extends BaseFragment {

    public static final String TAG = "CompareResortFragment";
    private List<RCIResort> mResorts = new ArrayList<>();
    private List<PersistedResort> mPersistedResorts = new ArrayList<>();
    /**
     * The repository is created when the fragment is constructed, using the shared database helper
     * instance.
     */
    private PersistedResortRepository mPersistedResortRepository = new PersistedResortRepository(DatabaseHelper.getInstance());
    @BindView(R.id.table_resorts_compare)
    TableLayout mCompareTable;
    @BindView(R.id.msg_error_empty)
    TextView mEmptyMessage;
    private ResortComparatorUtils mComparatorUtils;

    /**
     * @return instance of CompareResortFragment
     */
    public static CompareResortFragment newInstance() {
        return new CompareResortFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The comparator needs a Context, so it is created here, before onViewCreated uses it to
        // fill the table.
        mComparatorUtils = new ResortComparatorUtils(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compare, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarTitle(getString(R.string.compare_toolbar_title));
        // mResorts must be refreshed from the database before populateTable reads it.
        createCompareResortsList();
        mComparatorUtils.populateTable(mCompareTable, mResorts);
        AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.COMPARE_RESORTS, AnalyticsScreen.TRACKMENU);
    }

    /**
     * Method to get the compared resorts list from the database
     * if the compared resort list is empty then we display an empty message
     *
     * @return List of RCIResort
     */
    private List<RCIResort> createCompareResortsList() {
        // Both lists are rebuilt from the database on each call, so mResorts follows the persisted
        // compare entries in the order the repository returns them.
        mPersistedResorts = mPersistedResortRepository.getComparePersistedResorts();
        mResorts.clear();
        for (PersistedResort pr : mPersistedResorts)
            mResorts.add(pr.getResort());

        if (mResorts.isEmpty())
            mEmptyMessage.setVisibility(View.VISIBLE);
        else
            mEmptyMessage.setVisibility(View.GONE);

        return mResorts;
    }

    @Subscribe
    public void onEvent(CheckAvailabilityViewholder.CheckAvailabilityEvent event) {
        // The resort id carried by the event fills the placeholder in the availability URL string
        // resource.
        getScreenManager().openUrl(getString(R.string.url_resort_check_availability, event.getResortId()), false);
    }

    @Subscribe
    public void onEvent(CompareAddResortViewHolder.AddAResortEvent event) {
        getScreenManager().addFragment(BrowseAndDiscoverFragment.newInstance(RCISortMethodType.NAME));
    }

    @Subscribe
    public void onEvent(CompareResortTitleViewHolder.OpenResortDetails event) {
        getScreenManager().addFragment(ResortLandingFragment.newInstance(event.getResortId()));
    }

    @Subscribe
    public void onEvent(CompareRemoveItemViewHolder.CompareRemoveResortEvent event) {
        // Ids are matched ignoring case. Each matching entry is deleted from the database and the
        // lists are rebuilt at once. If nothing matches, the database is left unchanged, but the
        // table is still redrawn below.
        for (PersistedResort pr : mPersistedResorts) {
            if (event.getResortId().equalsIgnoreCase(pr.getResortId())) {
                mPersistedResortRepository.deletePersistedResortFromCompareList(pr);
                createCompareResortsList();
            }
        }
        // Redrawing the table and resetting the empty message after the loop also covers the case
        // where nothing was deleted.
        mComparatorUtils.populateTable(mCompareTable, mResorts);
        if (mResorts.isEmpty())
            mEmptyMessage.setVisibility(View.VISIBLE);
        else
            mEmptyMessage.setVisibility(View.GONE);
    }
}
