/*
 * Holds the views of one destination group row in an expandable list: a container, a checkbox and
 * a title. bindData records the destination and shows its name. Checkbox changes go to
 * DestinationsBrowserAdapter.onDestinationCheckChanged with that destination, but only after
 * enableCheck(true). setContainerPadding sets the left padding and sets the other three sides to
 * zero.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.combo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIRegionDestination;
import com.cyvenor.mobile.android.views.adapters.explore.DestinationsBrowserAdapter;

public class ComboGroupViewHolder {

    /**
     * Used for the top, right and bottom padding in setContainerPadding.
     */
    public static final int NO_PADDING = 0;

    @BindView(R.id.container)
    RelativeLayout mContainer;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.text)
    TextView mTextView;

    private DestinationsBrowserAdapter mAdapter;
    /**
     * Defaults to false, so checkbox changes are dropped until enableCheck(true) is called.
     */
    private boolean mEnableCheck;
    private RCIRegionDestination mDestination;

    public ComboGroupViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public void enableCheck(boolean enabled) {
        mEnableCheck = enabled;
    }

    public void bindData(RCIRegionDestination destination) {
        // Later check changes report this destination.
        mDestination = destination;
        mTextView.setText(destination.getName());
    }

    public void setAdapter(DestinationsBrowserAdapter adapter) {
        mAdapter = adapter;
    }

    @OnCheckedChanged(R.id.checkbox)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mEnableCheck) {
            // Needs setAdapter first; with checks enabled and no adapter set, this dereferences
            // null.
            mAdapter.onDestinationCheckChanged(mDestination, isChecked);
        }
    }

    public void setContainerPadding(int left) {
        // For example, setContainerPadding(32) gives padding of 32, 0, 0, 0 (left, top, right,
        // bottom) and replaces any earlier top, right or bottom padding.
        mContainer.setPadding(left, NO_PADDING, NO_PADDING, NO_PADDING);
    }
}
