/*
 * Shows a list of arbitrary items in a RecyclerView and hands the row work to a FeaturesContext,
 * which creates each holder and fills it with the item at that position. The adapter itself only
 * keeps the items, counts them and forwards row clicks by position to the registered listener.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.views.fragments.features.FeaturesContext;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc RecyclerView adapter used to host the available features
 */
public class FeaturesRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> mListItems;
    private Context mContext;

    /**
     * Decides both the row layout and how an item is bound, so one adapter can serve different
     * kinds of feature rows.
     */
    private FeaturesContext mFeaturesContext;

    private OnItemClickListener mItemClickListener;

    public FeaturesRecycleAdapter(Context context, FeaturesContext featuresContext){
        mContext = context;
        mFeaturesContext = featuresContext;

        mListItems = new ArrayList<>();
    }

    /**
     * Appends to the current items rather than replacing them, and does not notify the
     * RecyclerView itself.
     */
    public void setList(List<?> list){
        mListItems.addAll(list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return mFeaturesContext.getViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mFeaturesContext.bindViewHolder(holder, mListItems.get(position));
        // The listener is read at click time, so setOnItemClickListener must have been called
        // before any row is tapped; the reported position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mListItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }

}
