package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvenor.mobile.android.api.model.RCIRegionDestination;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner of destinations under a label row: position 0 shows the label and holds no item (picking
 * it drops that level's choice), and position i holds destination i - 1. The row layout's root
 * must be a TextView.
 */
public class DestinationSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final String mLabel;
    @LayoutRes
    private final int mRowLayout;
    private List<RCIRegionDestination> mList = new ArrayList<>();

    public DestinationSpinnerAdapter(Context context, @StringRes int label) {
        this(context, label, android.R.layout.simple_spinner_item);
    }

    public DestinationSpinnerAdapter(Context context, @StringRes int label, @LayoutRes int rowLayout) {
        mInflater = LayoutInflater.from(context);
        mLabel = context.getString(label);
        mRowLayout = rowLayout;
    }

    /**
     * Holds the caller's list as given.
     */
    public void setList(List<RCIRegionDestination> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    /**
     * Null for the label row.
     */
    @Override
    public RCIRegionDestination getItem(int position) {
        return position == 0 ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empty when there are no destinations, whatever the label row.
     */
    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : mInflater.inflate(mRowLayout, parent, false));
        view.setText(position == 0 ? mLabel : getItem(position).getName());
        return view;
    }
}
