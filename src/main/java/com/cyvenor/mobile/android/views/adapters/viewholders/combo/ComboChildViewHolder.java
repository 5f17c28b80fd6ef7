/*
 * Tracks which nested lists are expanded, keyed by destination id rather than by group position.
 * The constructor registers this holder as both the expand and the collapse listener. Each event
 * adds or removes the id last passed to setDestinationId. A caller can pass its own set through
 * setExpandedChildGroups, which is then updated in place.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.combo;

import android.view.View;
import android.widget.ExpandableListView;

import com.cyvenor.mobile.android.views.CustomExpandableListView;

import java.util.HashSet;
import java.util.Set;

public class ComboChildViewHolder implements ExpandableListView.OnGroupExpandListener,
        ExpandableListView.OnGroupCollapseListener {
    /**
     * Key written on each expand or collapse; it stays 0 until setDestinationId runs.
     */
    private int mDestinationId;

    /**
     * Starts as a private empty set and is replaced by the caller's set.
     */
    private Set<Integer> mExpandedChildGroups = new HashSet<>();

    private CustomExpandableListView mExpandableListView;

    public ComboChildViewHolder(View view) {
        mExpandableListView = (CustomExpandableListView) view;
        mExpandableListView.setOnGroupExpandListener(this);
        mExpandableListView.setOnGroupCollapseListener(this);
        mExpandableListView.setGroupIndicator(null);
    }

    public void setExpandedChildGroups(Set<Integer> expandedChildGroups) {
        mExpandedChildGroups = expandedChildGroups;
    }

    @Override
    public void onGroupExpand(int position) {
        // The position is ignored: with id 42, expanding any group adds 42, and a second expand
        // still leaves one entry.
        mExpandedChildGroups.add(mDestinationId);
    }

    @Override
    public void onGroupCollapse(int position) {
        // Removing an id that is absent leaves the set unchanged.
        mExpandedChildGroups.remove(mDestinationId);
    }

    public CustomExpandableListView getExpandableListView() {
        return mExpandableListView;
    }

    /**
     * Set this on each bind, because events record whatever key (the child destination's id) is
     * stored here.
     */
    public void setDestinationId(int destinationId) {
        mDestinationId = destinationId;
    }
}
