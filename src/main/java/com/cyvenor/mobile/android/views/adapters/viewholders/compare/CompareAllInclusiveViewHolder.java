package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.Convertor;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareAllInclusiveViewHolder extends BaseCompareViewHolder {

    @BindView(R.id.compare_all_inclusive_icon)
    ImageView mAllInclusiveIcon;

    public CompareAllInclusiveViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The flag comes from value, not key: the icon shows only when Convertor.valueOf returns
     * true, otherwise it is gone and takes no space.
     */
    @Override
    protected void bindData(String key, String value) {
        mAllInclusiveIcon.setVisibility(Convertor.valueOf(value) ? View.VISIBLE : View.GONE);
    }
}
