package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.annotation.StringRes;

import com.cyvenor.mobile.android.R;

/**
 * Destination spinner whose rows wrap long names onto more lines instead of cutting them.
 */
public class DestinationsWrappedSpinnerAdapter extends DestinationSpinnerAdapter {

    public DestinationsWrappedSpinnerAdapter(Context context, @StringRes int label) {
        super(context, label, R.layout.item_spinner_subregion);
    }
}
