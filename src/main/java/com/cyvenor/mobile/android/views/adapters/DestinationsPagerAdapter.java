/*
 * Pages through a destination list, one fragment per entry, with the page count taken from the
 * list size.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.utils.RegionUtil;

import java.util.List;

/**
 * One page per destination, each the view fragment RegionUtil picks for it.
 */
public class DestinationsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held as given, so the list must not change unless the pager is notified.
     */
    private List<RCIRegionDestination> mDestinations;

    public DestinationsPagerAdapter(FragmentManager fragmentManager, List<RCIRegionDestination> destinations) {
        super(fragmentManager);

        mDestinations = destinations;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment; FragmentStatePagerAdapter calls this only when it holds no
        // fragment for that page.
        return RegionUtil.getDestinationViewFragment(mDestinations.get(position));
    }

    @Override
    public int getCount() {
        return mDestinations.size();
    }
}
