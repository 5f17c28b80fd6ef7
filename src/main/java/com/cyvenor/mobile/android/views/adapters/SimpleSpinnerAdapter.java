/*
 * String array adapter for spinners whose first entry cannot be chosen. isEnabled returns false
 * for position 0 and true for every other position.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class SimpleSpinnerAdapter extends ArrayAdapter<String> {


    public SimpleSpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    public SimpleSpinnerAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

}
