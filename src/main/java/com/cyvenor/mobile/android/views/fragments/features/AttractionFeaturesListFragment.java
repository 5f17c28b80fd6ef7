/*
 * List screen for a destination's attractions whose items arrive ready-made. newInstance packs a
 * FeaturesContext for the ATTRACTIONS type, plus the attraction list, into the arguments.
 * loadArguments hands that list to setupData, and loadData only returns true.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.os.Bundle;

import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIAttraction;
import com.cyvenor.mobile.android.api.model.RCIContentList;

import java.util.ArrayList;
import java.util.List;

public class AttractionFeaturesListFragment extends FeaturesListFragment {
    public static final String TAG = "AttractionFeaturesListFragment";

    private static final String ARG_EXPERIENCES = FeaturesListFragment.class.getSimpleName() + ".experiences";

    public static AttractionFeaturesListFragment newInstance(List<RCIAttraction> content, String destinationName) {
        AttractionFeaturesListFragment fragment = new AttractionFeaturesListFragment();
        FeaturesContext context = new FeaturesContext(RCISourceContentType.DESTINATION, 0);
        context.setSourceName(destinationName);
        context.setContentType(RCIContentType.ATTRACTIONS);
        fragment.setArguments(context);
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        ArrayList<RCIAttraction> list = (ArrayList<RCIAttraction>) content;
        // getArguments() returns the Bundle stored by setArguments(context), so that call must
        // come first. A fragment with no arguments returns null here and this line would fail.
        fragment.getArguments().putParcelableArrayList(ARG_EXPERIENCES, list);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle data) {
        super.loadArguments(data);
        ArrayList<RCIAttraction> rciContentList = data.getParcelableArrayList(ARG_EXPERIENCES);
        // The base class reads its own arguments first; only then is the list wrapped in an
        // RCIContentList and given to setupData.
        setupData(new RCIContentList<>(rciContentList));
    }

    @Override
    public boolean loadData() {
        return true;
    }

}
