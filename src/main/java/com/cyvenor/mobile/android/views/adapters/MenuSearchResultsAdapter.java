/*
 * Shows resort search results in the menu with their own row layout and holder, while reusing
 * ResortListAdapter's storage, item lookup and navigation. A tap opens the resort details through
 * the inherited showResortDetails and then posts a DashboardActivity.OnMenuEventClick on the
 * default EventBus, so subscribers to that event can react to the menu selection.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.views.ScreenManager;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.adapters.viewholders.MenuSearchResultContentHolder;

import org.greenrobot.eventbus.EventBus;

public class MenuSearchResultsAdapter extends ResortListAdapter {

    public MenuSearchResultsAdapter(Context context, ScreenManager screenManager) {
        super(context, screenManager);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = getInflater().inflate(R.layout.item_menu_search_result_content, null);
        return new MenuSearchResultContentHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        MenuSearchResultContentHolder holder = (MenuSearchResultContentHolder) genericHolder;
        final RCIResort resort = getItem(position);
        holder.bindData(resort);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showResortDetails(resort);
                        // Posted after the details screen has been requested, so subscribers
                        // receive the event once navigation has started.
                        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
                    }
                }
        );
    }

}
