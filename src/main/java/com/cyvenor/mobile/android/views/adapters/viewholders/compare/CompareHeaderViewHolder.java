/*
 * Shows a resort title in the mResortTitle text view. There is no click handling here.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareHeaderViewHolder extends BaseCompareViewHolder {
    /**
     * CompareHeaderViewHolder_ViewBinding fills this from the compare_header_title view. It is
     * null after unbind.
     */
    @BindView(R.id.compare_header_title)
    TextView mResortTitle;

    public CompareHeaderViewHolder(View view) {
        super(view);

    }

    /**
     * Shows value as the title; key is not used.
     */
    @Override
    protected void bindData(String key, String value) {
        mResortTitle.setText(value);
    }

}
