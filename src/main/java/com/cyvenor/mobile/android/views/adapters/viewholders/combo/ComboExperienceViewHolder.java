/*
 * Shows one experience as an image, an icon and a name in a RecyclerView row, and reports checkbox
 * changes to the owning adapter. ButterKnife.bind in the constructor fills the annotated views and
 * routes checkbox changes to onCheckedChanged. bindData stores the experience that later check
 * events report. While enableCheck is false, every checkbox change is dropped, including changes
 * made from code.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.combo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIExperience;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.explore.ComboExperiencesAdapter;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseViewHolder;

public class ComboExperienceViewHolder extends RecyclerView.ViewHolder implements BaseViewHolder<RCIExperience> {
    /**
     * Read on every check change. It defaults to false, so nothing reaches the adapter until a
     * caller sets it to true.
     */
    public boolean enableCheck;

    @BindView(R.id.image_experience_icon)
    ImageView mIcon;

    @BindView(R.id.image_experience)
    ImageView mImage;

    @BindView(R.id.text_experience)
    TextView mText;

    @BindView(R.id.checkbox)
    public CheckBox checkBox;

    private RCIExperience mExperience;
    private ComboExperiencesAdapter mAdapter;

    @Override
    public void bindData(RCIExperience experience) {
        // A later check change reports the experience bound most recently, so a recycled row
        // reports its current item.
        mExperience = experience;
        ImageLoader.loadImage(mImage, experience.getImage());
        ImageLoader.loadImage(mIcon, experience.getIcon());
        mText.setText(experience.getName());
    }

    public ComboExperienceViewHolder(View itemView) {
        super(itemView);
        // Must run before bindData, since the views are null until it fills them.
        ButterKnife.bind(this, itemView);
    }

    public void setAdapter(ComboExperiencesAdapter adapter) {
        mAdapter = adapter;
    }

    @OnCheckedChanged(R.id.checkbox)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (enableCheck) {
            // Needs setAdapter first; with enableCheck true and no adapter set, this dereferences
            // null.
            mAdapter.onExperienceCheckChanged(mExperience, isChecked);
        }
    }
}
