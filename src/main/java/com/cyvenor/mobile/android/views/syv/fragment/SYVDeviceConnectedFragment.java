/*
 * Shows the device-connected setup step from its layout. Its complete-setup button moves the flow
 * on by adding SYVSetupCompleteFragment through the shared screen manager, passing null as the
 * second argument.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class SYVDeviceConnectedFragment extends BaseFragment {
    @OnClick(R.id.complete_setup_btn)
    public void onClick(View view) {
        getScreenManager().addFragment(new SYVSetupCompleteFragment(), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_setup_device_connected, container, false);
    }
}
