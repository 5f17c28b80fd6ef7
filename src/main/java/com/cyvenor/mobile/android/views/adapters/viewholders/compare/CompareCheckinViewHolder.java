package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareCheckinViewHolder extends BaseCompareViewHolder {
    @BindView(R.id.compare_checkin)
    TextView mCheckinDays;

    public CompareCheckinViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The second argument is the text shown; data is not used.
     */
    @Override
    protected void bindData(String data, String resortId) {
        mCheckinDays.setText(resortId);
    }
}
