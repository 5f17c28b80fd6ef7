package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareHeaderViewHolder extends BaseCompareViewHolder {
    @BindView(R.id.compare_header_title)
    TextView mResortTitle;

    public CompareHeaderViewHolder(View view) {
        super(view);

    }

    /**
     * Shows resortId as the title; data is not used.
     */
    @Override
    protected void bindData(String data, String resortId) {
        mResortTitle.setText(resortId);
    }

}
