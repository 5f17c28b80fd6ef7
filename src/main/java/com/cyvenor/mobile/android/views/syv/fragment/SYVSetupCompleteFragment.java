/*
 * Shows the setup-complete layout and, when the start-sharing button is tapped, asks the screen
 * manager to place the album list screen; the tap arrives through the matching view binding.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class SYVSetupCompleteFragment extends BaseFragment {

    @OnClick(R.id.start_sharing_btn)
    public void onClickShare(View view) {
        getScreenManager().placeFragment(new SYVViewAlbumsFragment());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_setup_complete, container, false);
    }
}
