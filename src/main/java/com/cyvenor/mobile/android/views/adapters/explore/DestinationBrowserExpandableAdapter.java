/*
 * Extends the destination browser so top-level groups use their own row layout and every check
 * change is announced on the default EventBus. Groups below ROOT_LEVEL are drawn by the parent
 * class unchanged. After the parent updates the selection sets, onDestinationCheckChanged records
 * the destination's name in a static set and posts an OnDestinationsSelectionChangedEvent with the
 * live id set, that name set and the changed destination.
 */
package com.cyvenor.mobile.android.views.adapters.explore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.views.adapters.viewholders.combo.ComboRootGroupViewHolder;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class DestinationBrowserExpandableAdapter extends DestinationsBrowserAdapter{
    /**
     * Static, so the names gathered here are shared by every instance and last as long as the
     * class is loaded; this class only ever adds to it.
     */
    private static Set<String> OmnitureTopDestinationName = new HashSet<>(); //Omniture tracking top destinations
    public DestinationBrowserExpandableAdapter(Context context, int listLevel, Set<Integer> selectedDestinationsIds) {
        super(context, listLevel, selectedDestinationsIds);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        if(getListLevel() == ROOT_LEVEL){
            RCIRegionDestination destination = getDestinations().get(groupPosition);

            ComboRootGroupViewHolder viewHolder;

            // A null convertView means there is no recycled row, so a new one is inflated and its
            // holder stored as the tag; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.item_browse_and_discover_destination, null);
                viewHolder = new ComboRootGroupViewHolder(convertView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ComboRootGroupViewHolder) convertView.getTag();
            }

            viewHolder.bindData(destination);

            //Set checkbox state without triggering events on Group (group click)
            viewHolder.enableCheck(false);
            viewHolder.getCheckBox().setChecked(getSelectedDestinationsIds().contains(destination.getId()));
            viewHolder.enableCheck(true);
            viewHolder.setAdapter(this);
            
            return convertView;
        }else{
            return super.getGroupView(groupPosition, isExpanded, convertView, viewGroup);
        }
    }

    @Override
    public void onDestinationCheckChanged(RCIRegionDestination destination, boolean isChecked) {
        super.onDestinationCheckChanged(destination, isChecked);

        // The name is added whether the box was checked or cleared, so this set is not the same as
        // the current selection.
        OmnitureTopDestinationName.add(destination.getName());
        EventBus.getDefault().post(new OnDestinationsSelectionChangedEvent(getSelectedDestinationsIds(), OmnitureTopDestinationName, destination));
    }

    public static class OnDestinationsSelectionChangedEvent{
        private Set<Integer> mIds;
        private Set<String> mNames;
        private RCIRegionDestination mDestination;

        /**
         * Keeps references, not copies, of the sets it is given.
         */
        OnDestinationsSelectionChangedEvent(Set<Integer> ids, Set<String> names, RCIRegionDestination destination){
            mIds = ids;
            mNames = names;
            mDestination = destination;
        }

        public Set<Integer> getIds() {
            return mIds;
        }

        public Set<String> getNames() {
            return mNames;
        }

        public RCIRegionDestination getDestination() {
            return mDestination;
        }
    }

}
