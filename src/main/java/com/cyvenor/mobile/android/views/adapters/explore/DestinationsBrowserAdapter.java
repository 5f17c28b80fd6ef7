/*
 * Backs an expandable list of region destinations in which each group's children are drawn as
 * nested expandable lists, each with its own adapter one level deeper. All adapters in the tree
 * share one set of selected ids and one set of names, and each nested adapter points back to the
 * adapter that created it. Checking a row adds the destination through RegionUtil; clearing it
 * removes it, drops the parent's id and refreshes the parent adapter so its checkbox redraws.
 * Expansion of nested rows is remembered by destination id in a set shared with the child view
 * holders.
 */
package com.cyvenor.mobile.android.views.adapters.explore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.utils.CollectionUtils;
import com.cyvenor.mobile.android.utils.RegionUtil;
import com.cyvenor.mobile.android.views.CustomExpandableListView;
import com.cyvenor.mobile.android.views.adapters.viewholders.combo.ComboChildViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.combo.ComboGroupViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DestinationsBrowserAdapter extends BaseExpandableListAdapter {
    public static final int ROOT_LEVEL = 0;

    private List<RCIRegionDestination> mDestinations = new ArrayList<>();
    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Left indent of group rows, grown by one step per nesting level.
     */
    private int mLeftPadding;
    private Set<Integer> mSelectedDestinationsIds = new HashSet<>();
    private Set<String> mSelectedDestinationsNames = new HashSet<>();

    private int mListLevel = ROOT_LEVEL;
    private DestinationsBrowserAdapter mParentAdapter;

    /**
     * Ids of child destinations whose nested list is expanded; the same set object is handed to
     * each child view holder, and getChildView reads it to restore expansion on rebind.
     */
    private Set<Integer> mExpandedChildGroups = new HashSet<>();

    /**
     * The id set is kept by reference and shared down the tree; the names set is not a parameter,
     * so getChildView assigns it to each nested adapter directly.
     */
    public DestinationsBrowserAdapter(Context context, int level, Set<Integer> selectedDestinationsIds){
        super();
        mContext = context;

        mListLevel = level;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //TODO Constant value somehow make it dependable from real levels
        int extPadding = (int) context.getResources().getDimension(R.dimen.bound_expandable_item);
        // One step for the root plus one per level: with a dimension of 16 px, level 0 gets 16,
        // level 1 gets 32 and level 2 gets 48.
        mLeftPadding = extPadding + getListLevel() * extPadding;

        mSelectedDestinationsIds = selectedDestinationsIds;
    }

    public int getListLevel() {
        return mListLevel;
    }


    public DestinationsBrowserAdapter getParentAdapter() {
        return mParentAdapter;
    }

    public void setParentAdapter(DestinationsBrowserAdapter parentAdapter) {
        mParentAdapter = parentAdapter;
    }

    @Override
    public int getGroupCount() {
        return getDestinations().size();
    }

    public List<RCIRegionDestination> getDestinations() {
        return mDestinations;
    }

    /**
     * A list that CollectionUtils.hasData rejects is ignored, leaving the current destinations
     * shown and sending no change notice.
     */
    public void setDestinations(List<RCIRegionDestination> destinations) {
        if(CollectionUtils.hasData(destinations)) {
            getDestinations().clear();
            getDestinations().addAll(destinations);

            notifyDataSetChanged();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<RCIRegionDestination> children = getChildrenRegions(groupPosition);

        // A destination with no children counts as zero rather than failing on a null list.
        return CollectionUtils.hasData(children) ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDestinations().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<RCIRegionDestination> children = getChildrenRegions(groupPosition);

        return CollectionUtils.hasData(children) ? children.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        RCIRegionDestination destination = (RCIRegionDestination) getGroup(groupPosition);
        return destination.getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        RCIRegionDestination destination = (RCIRegionDestination) getChild(groupPosition, childPosition);
        // A missing child gives id 0 instead of failing.
        return destination != null ? destination.getId() : 0;
    }

    @Override
    public boolean hasStableIds() {
        // Ids come from destination ids, so they follow the item rather than its position.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final RCIRegionDestination destination = getDestinations().get(groupPosition);

        ComboGroupViewHolder viewHolder;

        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_destination_browser_group, null);
            viewHolder = new ComboGroupViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ComboGroupViewHolder) convertView.getTag();
        }

        // Padding depends on this adapter's level, which is how nested rows appear indented.
        viewHolder.setContainerPadding(mLeftPadding);

        //Set checkbox state without triggering events on Group (group click)
        viewHolder.enableCheck(false);
        viewHolder.getCheckBox().setChecked(getSelectedDestinationsIds().contains(destination.getId()));
        viewHolder.enableCheck(true);

        viewHolder.bindData(destination);
        viewHolder.setAdapter(this);

        return convertView;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public Set<Integer> getSelectedDestinationsIds() {
        return mSelectedDestinationsIds;
    }

    public Set<String> getSelectedDestinationsNames() {
        return mSelectedDestinationsNames;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ComboChildViewHolder viewHolder;

        if (convertView == null) {
            convertView = new CustomExpandableListView(mContext);
            viewHolder = new ComboChildViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ComboChildViewHolder) convertView.getTag();
        }

        // Each child is shown as a nested one-group list one level deeper
        RCIRegionDestination destChild = (RCIRegionDestination) getChild(groupPosition, childPosition);
        // The nested list holds exactly one group, the child destination itself, which is why
        // expansion below always targets group 0.
        List<RCIRegionDestination> list = Arrays.asList(destChild);
        // A fresh adapter is made on each bind. It is one level deeper and shares the same
        // selection sets.
        DestinationsBrowserAdapter childAdapter = new DestinationsBrowserAdapter(mContext, getListLevel() + 1, getSelectedDestinationsIds());
        // Same set object, so a name selected at any depth is seen by every adapter in the tree.
        childAdapter.mSelectedDestinationsNames = getSelectedDestinationsNames();
        viewHolder.getExpandableListView().setAdapter(childAdapter);
        // Expansion state is looked up by the child's destination id, via mExpandedChildGroups, so
        // children at the same position in other groups keep their own state.
        viewHolder.setDestinationId(destChild.getId());
        viewHolder.setExpandedChildGroups(mExpandedChildGroups);

        // setDestinations notifies the new adapter, so the nested view redraws with the child row.
        childAdapter.setDestinations(list);
        // The back link lets an uncheck in the nested list refresh this adapter.
        childAdapter.setParentAdapter(this);

        // Childless destinations are left alone; otherwise the stored state is reapplied, since a
        // recycled view may still show another destination's expansion.
        if(CollectionUtils.hasData(destChild.getChildren())){
            if(mExpandedChildGroups.contains(destChild.getId())){
                viewHolder.getExpandableListView().expandGroup(0);
            }else{
                viewHolder.getExpandableListView().collapseGroup(0);
            }
        }

        return convertView;
    }

    private List<RCIRegionDestination> getChildrenRegions(int groupPosition) {
        RCIRegionDestination destination = (RCIRegionDestination) getGroup(groupPosition);

        // May be null or empty; callers check with CollectionUtils.hasData before use.
        return destination.getChildren();
    }

    public synchronized void addSelectedDestinations(RCIRegionDestination destination) {
    }

    public synchronized void removeSelectedDestinations(RCIRegionDestination destination) {
    }

    /**
     * On uncheck in a nested adapter, whatever destination.getParent() returns is also removed
     * from the id set; when that is the parent's id, the parent row's box redraws cleared after
     * the parent adapter's refresh.
     */
    public synchronized void onDestinationCheckChanged(RCIRegionDestination destination, boolean isChecked){
        if (isChecked) {
            RegionUtil.addSelectedDestinations(destination, getSelectedDestinationsIds(), getSelectedDestinationsNames());
        } else {
            RegionUtil.removeSelectedDestinations(destination, getSelectedDestinationsIds(), getSelectedDestinationsNames());

            if(getParentAdapter() != null){
                getSelectedDestinationsIds().remove(destination.getParent());
                getParentAdapter().notifyDataSetChanged();
            }
        }

        // Redraws this level in both cases so the rows reflect whatever RegionUtil changed.
        notifyDataSetChanged();
    }
}
