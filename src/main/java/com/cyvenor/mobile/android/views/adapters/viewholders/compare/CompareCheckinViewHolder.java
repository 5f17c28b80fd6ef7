/*
 * Shows a check-in text in one cell of the compare table, through the mCheckinDays text view.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareCheckinViewHolder extends BaseCompareViewHolder {
    /**
     * CompareCheckinViewHolder_ViewBinding fills this from the compare_checkin view. It is null
     * after unbind.
     */
    @BindView(R.id.compare_checkin)
    TextView mCheckinDays;

    public CompareCheckinViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The second argument is the text shown; key is not used.
     */
    @Override
    protected void bindData(String key, String value) {
        mCheckinDays.setText(value);
    }
}
