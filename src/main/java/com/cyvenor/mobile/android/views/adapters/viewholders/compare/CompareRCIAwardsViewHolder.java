/*
 * Loads an awards image into mRciAwardsIcon. The address is built from the crown_image_base_url
 * string resource and the bound value.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

public class CompareRCIAwardsViewHolder extends BaseCompareViewHolder {

    @BindView(R.id.compare_rci_awards_icon)
    ImageView mRciAwardsIcon;
    /**
     * Taken from the item view at construction, so that bindData can read string resources without
     * a context argument.
     */
    private Context mContext;

    public CompareRCIAwardsViewHolder(View itemView) {
        super(itemView);
        // The item view passed to the constructor supplies the context for every later bind.
        mContext = itemView.getContext();
    }

    @Override
    protected void bindData(String key, String value) {
        // value fills the placeholder in the crown_image_base_url format string to build the
        // image address.
        ImageLoader.loadImage(mRciAwardsIcon, mContext.getResources().getString(R.string.crown_image_base_url, value));
    }
}
