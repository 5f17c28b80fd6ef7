/*
 * Shows resorts grouped under a header row per category. setList stores the resorts in the parent
 * and then rebuilds three structures: a sorted map from each category to its resorts, the flat
 * list of rows to display and the view type of each row. The display list and the view type list
 * must stay the same length, so that getItemViewType, getItem and onBindViewHolder agree for any
 * position. Content rows are drawn by the parent, whose bind code finds its resort through the
 * overridden getItem.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.views.ScreenManager;
import com.cyvenor.mobile.android.views.adapters.viewholders.SearchResultHeaderHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class GroupResultsAdapter extends ResortListAdapter {
    private static final int HEADER = 0;
    private static final int CONTENT = 1;

    /**
     * TreeMap keeps categories in natural String order, so groups appear alphabetically whatever
     * the input order; a null category makes it throw NullPointerException.
     */
    private SortedMap<String, List<RCIResort>> mItems = new TreeMap<>();
    private List<RCIResort> mItemsToDisplay = new ArrayList<>();
    /**
     * Holds one entry per display row, HEADER or CONTENT, indexed exactly like mItemsToDisplay.
     */
    private List<Integer> mViewType = new ArrayList<>();

    public GroupResultsAdapter(Context context, ScreenManager screenManager) {
        super(context, screenManager);
    }

    private void groupData() {
        mItems.clear();
        mItemsToDisplay.clear();
        mViewType.clear();

        for (final RCIResort resort : getList()) {
            final String category = resort.getCategory();
            final List<RCIResort> list;
            if (mItems.containsKey(category)) {
                list = mItems.get(category);
            } else {
                list = new ArrayList<>();
            }
            list.add(resort);
            mItems.put(category, list);
        }

        mItemsToDisplay = createList(mItems);
    }

    private List<RCIResort> createList(Map<String, List<RCIResort>> items) {
        List<RCIResort> res = new ArrayList<>();
        for (Map.Entry<String, List<RCIResort>> entry : items.entrySet()) {
            List<RCIResort> list = entry.getValue();
            // The group's first resort is added once more as the header row's data, ahead of all
            // members. Example: A and C in category x and B in category y give rows [A, A, C, B,
            // B] with types [HEADER, CONTENT, CONTENT, HEADER, CONTENT].
            res.add(list.get(0));
            res.addAll(list);
            final int size = list.size();
            mViewType.add(HEADER);
            for (int i = 0; i < size; i++) {
                mViewType.add(CONTENT);
            }
        }
        return res;
    }

    @Override
    public void setList(List<RCIResort> list) {
        super.setList(list);
        groupData();
    }

    @Override
    public RCIResort getItem(int position) {
        return mItemsToDisplay.get(position);
    }

    @Override
    public void clear() {
        super.clear();
        mItemsToDisplay.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View rowView = getInflater().inflate(R.layout.item_search_result_header, parent, false);
            return new SearchResultHeaderHolder(rowView);
        } else {
            // Content rows use the parent's resort row layout and holder.
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, int position) {
        int itemViewType = getItemViewType(position);
        final RCIResort resort = mItemsToDisplay.get(position);

        if (itemViewType == HEADER) {
            SearchResultHeaderHolder holder = (SearchResultHeaderHolder) genericHolder;
            holder.bindData(resort);
        } else {
            // The parent's bind calls getItem, which this class overrides to read mItemsToDisplay,
            // so content rows get the resort at this display position and not the one at the
            // ungrouped position.
            super.onBindViewHolder(genericHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mItemsToDisplay.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType.get(position);
    }

}
