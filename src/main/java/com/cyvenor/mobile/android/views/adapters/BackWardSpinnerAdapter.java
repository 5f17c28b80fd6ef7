/*
 * Feeds a spinner whose first row is always the current screen's name, followed by one row per
 * breadcrumb. Both the closed spinner and its drop-down go through bindRow, which differs only in
 * the row layout. setList holds the caller's list as given and redraws.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvenor.mobile.android.models.BreadCrumb;

import java.util.ArrayList;
import java.util.List;

/**
 * Breadcrumb spinner: position 0 shows the current screen's name and position n the title of
 * breadcrumb n - 1, in the order of the list given.
 */
public class BackWardSpinnerAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final String mCurrent;
    /**
     * With the default empty list the count is 1, so only the current-name row shows.
     */
    private List<BreadCrumb> mList = new ArrayList<>();

    public BackWardSpinnerAdapter(Context context, String current) {
        mInflater = LayoutInflater.from(context);
        mCurrent = current;
    }

    public void setList(List<BreadCrumb> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the current name: for example, two breadcrumbs give a count of 3.
        return mList.size() + 1;
    }

    /**
     * The current name for position 0, otherwise the breadcrumb.
     */
    @Override
    public Object getItem(int position) {
        // The result is a String at position 0 and a BreadCrumb elsewhere, so callers must check
        // the type.
        return position == 0 ? mCurrent : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bindRow(int position, View convertView, ViewGroup parent, int layout) {
        // Reuses convertView when given; both layouts must have a TextView as their root for the
        // cast to hold.
        TextView view = (TextView) (convertView != null ? convertView : mInflater.inflate(layout, parent, false));
        // Position 2, for example, shows the title of breadcrumb index 1.
        view.setText(position == 0 ? mCurrent : mList.get(position - 1).getBreadCrumbTitle());
        return view;
    }
}
