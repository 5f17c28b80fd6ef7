/*
 * Fills a search result row from a resort: image, crown icon, name, location and code. The views
 * are bound and the context is kept once in the constructor. bindData then runs for each item,
 * loading both images and filling the texts from formatted string resources.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.utils.ImageLoader;

public class MenuSearchResultContentHolder
        extends RecyclerView.ViewHolder
        implements BaseViewHolder<RCIResort> {
    private Context mContext;

    @BindView(R.id.resort_image)
    ImageView mResortImage;

    @BindView(R.id.resort_icon_crown)
    ImageView mResortCrownIcon;

    @BindView(R.id.resort_name)
    TextView mResortName;

    @BindView(R.id.resort_location)
    TextView mResortLocation;

    @BindView(R.id.resort_code)
    TextView mResortCode;

    public MenuSearchResultContentHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindData(RCIResort resort) {
        ImageLoader.loadImage(mResortImage, resort.getDetailImgUrl());
        // The crown icon URL comes from a string resource template, formatted with the resort's
        // strata image value.
        ImageLoader.loadImage(mResortCrownIcon, itemView.getContext().getResources()
                .getString(R.string.crown_image_base_url, resort.getStrataImg()));
        mResortName.setText(resort.getName());
        // City and country fill the location template in that order, so labels and word order live
        // in the resources rather than in code.
        mResortLocation.setText(mContext
                .getString(R.string.text_resort_location,
                        resort.getCity(), resort.getCountry()));
        mResortCode.setText(mContext
                .getString(R.string.text_resort_code, resort.getResortId()));
    }
}
