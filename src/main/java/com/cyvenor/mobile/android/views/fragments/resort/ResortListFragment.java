/*
 * Lists the resorts of one region, sorted by name. The region ID and name travel through the
 * arguments from newInstance, are read back in loadArguments, and are added to the base class's
 * search query in createSearchQuery. The overrides below supply the list adapter and the layout.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;

import java.util.Collections;

public class ResortListFragment extends BaseResortListFragment
{
    public static final String TAG = ResortListFragment.class.getSimpleName();

    private static final String ARG_REGION_ID = TAG + ".region_id";
    private static final String ARG_REGION_NAME = TAG + ".region_name";

    /**
     * Both region values go into the arguments, so they are restored along with the fragment.
     */
    public static ResortListFragment newInstance(int regionId, String regionName) {
        ResortListFragment fragment = new ResortListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REGION_ID, regionId);
        args.putString(ARG_REGION_NAME, regionName);
        fragment.setArguments(args);
        return fragment;
    }

    private int mRegionId;
    private String mRegionName;

    @Override
    protected void loadArguments(Bundle args) {
        // Missing keys yield the Bundle defaults: 0 for the ID and null for the name.
        mRegionId = getArguments().getInt(ARG_REGION_ID);
        mRegionName = getArguments().getString(ARG_REGION_NAME);
    }

    @Override
    protected ResortListAdapter getAdapter() {
        return new ResortListAdapter(getContext(), getScreenManager());
    }

    @Override
    protected RCIResortSearchQuery createSearchQuery() {
        RCIResortSearchQuery query = super.createSearchQuery();
        // Single-element sets limit the base query to exactly this one region, for example ID 7
        // with its name.
        query.setRegion(Collections.singleton(mRegionId), Collections.singleton(mRegionName));
        query.setSort(RCISortMethodType.NAME);
        return query;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resort_list, container, false);
    }
}
