/*
 * Walks a destination tree to add or remove the ids of a destination and all its descendants, and
 * picks the screen for a destination. Selection fills a set of ids and a set of search terms. Only
 * the first name added to an empty term set is kept, while removal drops every name in the
 * subtree.
 */
package com.cyvenor.mobile.android.utils;

import android.support.v4.app.Fragment;

import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationViewFragment;
import com.cyvenor.mobile.android.views.fragments.destination.SubregionViewFragment;

import java.util.HashSet;
import java.util.Set;

public class RegionUtil {

    public static synchronized void addSelectedDestinations(RCIRegionDestination destination,
                                                            Set<Integer> ids,
                                                            Set<String> terms) {
        ids.add(destination.getId());
        // Only the first name goes into an empty term set. Example: selecting a region with two
        // children into empty sets gives three ids but one term, the region's own name.
        if (terms.size() == 0) {
            terms.add(destination.getName());
        }

        if (CollectionUtils.hasData(destination.getChildren())) {
            for (RCIRegionDestination child : destination.getChildren()) {
                addSelectedDestinations(child, ids, terms);
            }
        }
    }

    public static synchronized void removeSelectedDestinations(RCIRegionDestination destination,
                                                               Set<Integer> ids,
                                                               Set<String> terms) {
        ids.remove(destination.getId());
        terms.remove(destination.getName());
        if (CollectionUtils.hasData(destination.getChildren())) {
            for (RCIRegionDestination child : destination.getChildren()) {
                removeSelectedDestinations(child, ids, terms);
            }
        }
    }

    public static synchronized Set<Integer> getSelectedDestinations(RCIRegionDestination destination) {
        Set<Integer> collectedIds = new HashSet<>();
        // The term set here is thrown away; only the ids are returned.
        addSelectedDestinations(destination, collectedIds, new HashSet<>());
        return collectedIds;
    }

    public static Fragment getDestinationViewFragment(RCIRegionDestination destination) {
        Fragment fragment;
        // A destination with a parent and no children is a leaf subregion; roots and any
        // destination with children get the general destination view.
        if (destination.getParent() != null && !CollectionUtils.hasData(destination.getChildren())) {
            fragment = SubregionViewFragment.newInstance(destination); // sub region
        } else {
            fragment = DestinationViewFragment.newInstance(destination);
        }
        return fragment;
    }
}
