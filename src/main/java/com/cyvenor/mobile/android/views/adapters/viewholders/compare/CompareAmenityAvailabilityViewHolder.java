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
     * The flag comes from resortId, not data: the text shows only when Convertor.valueOf returns
     * true, otherwise it is gone and takes no space.
     */
    @Override
    protected void bindData(String data, String resortId) {
        mAvailabilityFlag.setVisibility(Convertor.valueOf(resortId) ? View.VISIBLE : View.GONE);
    }
}
