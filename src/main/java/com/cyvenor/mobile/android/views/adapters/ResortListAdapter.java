/*
 * Lists resorts and opens a resort's landing screen when its row is tapped. It owns the resort
 * list, replacing it in setList and emptying it in clear, and both of these notify the
 * RecyclerView. Binding looks up items only through getItem, and navigation goes only through
 * showResortDetails. Subclasses that regroup rows or change the tap action override those two
 * methods and reuse the rest.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.views.ScreenManager;
import com.cyvenor.mobile.android.views.adapters.viewholders.ResortItemHolder;
import com.cyvenor.mobile.android.views.fragments.resort.ResortLandingFragment;

import java.util.ArrayList;
import java.util.List;

public class ResortListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RCIResort> mResortList = new ArrayList<>();
    private LayoutInflater mInflater;
    private final ScreenManager mScreenManager;

    public ResortListAdapter(Context context, ScreenManager screenManager) {
        mResortList = new ArrayList<>();
        mScreenManager = screenManager;
        // The inflater is fetched once from the given context and reused for every row, and
        // subclasses reach it through getInflater.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * Returns the live list, not a copy; subclasses read it after setList to build their own views
     * of the data.
     */
    public List<RCIResort> getList() {
        return mResortList;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not affect the adapter.
     */
    public void setList(List<RCIResort> list) {
        mResortList.clear();
        mResortList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mResortList.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = mInflater.inflate(R.layout.item_search_result_content, null);
        return new ResortItemHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        final ResortItemHolder holder = (ResortItemHolder)genericHolder;
        final RCIResort resort = getItem(position);
        holder.bindData(resort);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showResortDetails(resort);
                    }
                }
        );
    }

    public RCIResort getItem(int position) {
        return mResortList.get(position);
    }

    /**
     * Builds the landing fragment from the resort id alone and hands it to the ScreenManager to
     * add.
     */
    protected void showResortDetails(RCIResort resort)
    {
        mScreenManager.addFragment(ResortLandingFragment.newInstance(resort.getResortId()));
    }

    @Override
    public int getItemCount() {
        return mResortList.size();
    }

}
