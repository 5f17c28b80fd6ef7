/*
 * Shows a scrolling list of experiences with a checkbox on each row, and keeps the chosen ones in
 * two sets, one of ids and one of names, that are shared with whoever built the adapter. Rows are
 * appended through addExperiences. On bind, each row's checkbox is set from the id set and the
 * holder is handed this adapter. When a row's box changes, onExperienceCheckChanged updates both
 * sets and posts an OnExperiencesSelectionChangedEvent on the default EventBus carrying those same
 * sets.
 */
package com.cyvenor.mobile.android.views.adapters.explore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.views.adapters.viewholders.combo.ComboExperienceViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class ComboExperiencesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor always replaces these empty sets with the caller's, so a null argument
     * leaves the field null.
     */
    private Set<Integer> mSelectedExperiencesIds = new HashSet<>();
    private Set<String> mSelectedExperiencesNames = new HashSet<>();
    private List<RCIExperience> mExperiences = new ArrayList<>();

    private LayoutInflater mInflater;

    public ComboExperiencesAdapter(Context context, Set<Integer> selectedExperiencesIds, Set<String> selectedExperiencesNames){
        super();

        // The caller's sets are kept by reference, so selections made here show in the caller's
        // sets and vice versa.
        mSelectedExperiencesIds = selectedExperiencesIds;
        mSelectedExperiencesNames = selectedExperiencesNames;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each experience twice;
     * the whole list is then redrawn.
     */
    public void addExperiences(List<RCIExperience> experiences){
        this.mExperiences.addAll(experiences);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_browse_and_discover_experience, parent, false);
        return new ComboExperienceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComboExperienceViewHolder viewHolder = (ComboExperienceViewHolder) holder;
        RCIExperience experience = mExperiences.get(position);

        // enableCheck is cleared while the stored state is pushed into the reused checkbox and set
        // again after, the same guard the destination adapters use to set a box without triggering
        // a check event.
        viewHolder.enableCheck = false;
        viewHolder.checkBox.setChecked(mSelectedExperiencesIds.contains(experience.getId()));
        viewHolder.enableCheck = true;

        viewHolder.setAdapter(this);
        viewHolder.bindData(experience);
    }

    @Override
    public int getItemCount() {
        return mExperiences.size();
    }

    /**
     * Adding an id or name already present changes nothing, since both are sets. The event carries
     * the adapter's own set objects rather than copies, so subscribers see later changes and any
     * edit they make reaches this adapter and the caller.
     */
    public synchronized void onExperienceCheckChanged(RCIExperience experience, boolean isChecked){
        if (isChecked) {
            mSelectedExperiencesIds.add(experience.getId());
            mSelectedExperiencesNames.add(experience.getName());
        } else {
            mSelectedExperiencesIds.remove(experience.getId());
            mSelectedExperiencesNames.remove(experience.getName());
        }

        EventBus.getDefault().post(new OnExperiencesSelectionChangedEvent(mSelectedExperiencesIds, mSelectedExperiencesNames));
    }

    public static class OnExperiencesSelectionChangedEvent{
        private Set<Integer> mIds;
        private Set<String> mNames;

        OnExperiencesSelectionChangedEvent(Set<Integer> ids, Set<String> names){
            mIds = ids;
            mNames = names;
        }

        public Set<Integer> getIds() {
            return mIds;
        }

        public Set<String> getNames() {
            return mNames;
        }
    }
}
