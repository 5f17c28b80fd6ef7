/*
 * Shows one criteria label of the compare table in the mCriteriaField text view.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareCriteriaFieldViewHolder extends BaseCompareViewHolder {
    /**
     * CompareCriteriaFieldViewHolder_ViewBinding fills this from the compare_field_title view. It
     * is null again after unbind.
     */
    @BindView(R.id.compare_field_title)
    TextView mCriteriaField;

    public CompareCriteriaFieldViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The second argument is the label shown; key is not used.
     */
    @Override
    protected void bindData(String key, String value) {
        mCriteriaField.setText(value);
    }
}
