package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.Convertor;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareAmenityAvailabilityViewHolder extends BaseCompareViewHolder {

    @BindView(R.id.available_flag)
    TextView mAvailabilityFlag;

    public CompareAmenityAvailabilityViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The flag comes from value, not key: the text shows only when Convertor.valueOf returns
     * true, otherwise it is gone and takes no space.
     */
    @Override
    protected void bindData(String key, String value) {
        mAvailabilityFlag.setVisibility(Convertor.valueOf(value) ? View.VISIBLE : View.GONE);
    }
}
