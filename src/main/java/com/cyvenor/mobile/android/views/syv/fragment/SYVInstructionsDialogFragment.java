/*
 * Shows the album instructions layout as a fragment and closes it when the tooltip container is
 * tapped; the tap reaches onClickClose through the matching view binding.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class SYVInstructionsDialogFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_album_instructions, null);
    }

    /**
     * Marked optional, so binding does not fail when the layout lacks the tooltip container; in
     * that case no click handler is attached.
     */
    @Optional
    @OnClick(R.id.tooltip_container)
    public void onClickClose(View view) {
        dismiss();
    }
}
