/*
 * Spinner adapter that shows each album's title and its start date as month and year, using one
 * row layout for both the closed spinner and the dropdown. Counts and items come from mAlbums,
 * which setAlbums can replace, and not from the list kept by ArrayAdapter.
 */
package com.cyvenor.mobile.android.views.syv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class VacationDropdownAdapter extends ArrayAdapter<SYVAlbum> implements SpinnerAdapter {
    /**
     * Formats a full English month name followed by the year; one formatter is reused for every
     * row.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat("MMMM y", Locale.US);
    private List<SYVAlbum> mAlbums;

    public VacationDropdownAdapter(Context context, int resource, List<SYVAlbum> objects) {
        super(context, resource, objects);
        mAlbums = objects;
    }


    @Override
    public int getCount() {
        return mAlbums.size();
    }

    @Override
    public SYVAlbum getItem(int position) {
        return mAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and, as hasStableIds states, are not stable across data changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        AlbumDropdownHolder holder = null;
        // Rows built below store their holder as the tag, so a recycled row skips inflation and
        // the id lookups.
        if (convertView != null && convertView.getTag() instanceof AlbumDropdownHolder) {
            holder = (AlbumDropdownHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listrow_spinner_ablums, parent, false);
            holder = new AlbumDropdownHolder();
            holder.title = convertView.findViewById(R.id.album_title);
            holder.startDate = convertView.findViewById(R.id.album_date);
            convertView.setTag(holder);
        }

        SYVAlbum album = mAlbums.get(position);
        holder.title.setText(album.getTitle());
        // The start date must be a value this formatter can format.
        holder.startDate.setText(formatter.format(album.getStartDate()));

        return convertView;

    }

    /**
     * Swaps in a new list and refreshes the views; the list kept by ArrayAdapter is left
     * unchanged.
     */
    public void setAlbums(List<SYVAlbum> albums) {
        mAlbums = albums;
        notifyDataSetChanged();
    }

    public List<SYVAlbum> getAlbums() {
        return mAlbums;
    }

    static class AlbumDropdownHolder {
        TextView title;
        TextView startDate;
    }
}
