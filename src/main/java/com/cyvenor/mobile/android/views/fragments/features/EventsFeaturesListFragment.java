/*
 * List screen for a destination's events. newInstance packs a FeaturesContext for the THINGSTODO
 * type, plus the event list, into the arguments. loadArguments passes that list to setupData, and
 * loadData only returns true.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.os.Bundle;

import com.cyvenor.mobile.android.api.enums.RCIContentType;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;
import com.cyvenor.mobile.android.api.model.RCIContentList;
import com.cyvenor.mobile.android.api.model.RCIEvent;

import java.util.ArrayList;
import java.util.List;

public class EventsFeaturesListFragment extends FeaturesListFragment {
    public static final String TAG = "EventsFeaturesListFragment";

    /**
     * Same key text as the attractions list, "FeaturesListFragment.experiences", since both build
     * it from FeaturesListFragment's name.
     */
    private static final String ARG_EXPERIENCES = FeaturesListFragment.class.getSimpleName() + ".experiences";

    public static EventsFeaturesListFragment newInstance(List<RCIEvent> content, String destinationName) {
        EventsFeaturesListFragment fragment = new EventsFeaturesListFragment();
        FeaturesContext context = new FeaturesContext(RCISourceContentType.DESTINATION, 0);
        context.setSourceName(destinationName);
        context.setContentType(RCIContentType.THINGSTODO);
        fragment.setArguments(context);
        // Works only if the caller passed an ArrayList; any other List type throws
        // ClassCastException at this cast.
        ArrayList<RCIEvent> list = (ArrayList<RCIEvent>) content;
        fragment.getArguments().putParcelableArrayList(ARG_EXPERIENCES, list);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle data) {
        super.loadArguments(data);
        ArrayList<RCIEvent> rciContentList = data.getParcelableArrayList(ARG_EXPERIENCES);
        setupData(new RCIContentList<>(rciContentList));
    }

    @Override
    public boolean loadData() {
        return true;
    }

}
