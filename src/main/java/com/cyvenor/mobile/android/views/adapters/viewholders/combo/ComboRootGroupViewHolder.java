/*
 * Holds the views of a top-level destination row: a checkbox, an image and a name. bindData stores
 * the destination, sets its name and loads its image through ImageLoader. Checkbox changes go to
 * DestinationBrowserExpandableAdapter.onDestinationCheckChanged with the stored destination, but
 * only after enableCheck(true). setAdapter must be called before checks are enabled.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.combo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.adapters.explore.DestinationBrowserExpandableAdapter;

public class ComboRootGroupViewHolder {

    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    @BindView(R.id.image_destination)
    ImageView mImage;

    @BindView(R.id.text_destination)
    TextView mTextView;

    private DestinationBrowserExpandableAdapter mAdapter;
    /**
     * False until enableCheck(true), so checkbox changes before then, including ones made from
     * code, are not reported.
     */
    private boolean mEnableCheck;
    /**
     * Set by bindData; a check change before any bind reports null.
     */
    private RCIRegionDestination mDestination;

    public ComboRootGroupViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setAdapter(DestinationBrowserExpandableAdapter adapter) {
        mAdapter = adapter;
    }

    @OnCheckedChanged(R.id.checkbox)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mEnableCheck) {
            // With checks enabled and no adapter set, this dereferences null.
            mAdapter.onDestinationCheckChanged(mDestination, isChecked);
        }
    }

    public void bindData(RCIRegionDestination destination) {
        mDestination = destination;
        mTextView.setText(destination.getName());
        // The image load runs after the name is set, so the text shows even while the image is
        // still loading.
        ImageLoader.loadImage(mImage, destination.getImage());
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public void enableCheck(boolean enabled) {
        mEnableCheck = enabled;
    }
}
