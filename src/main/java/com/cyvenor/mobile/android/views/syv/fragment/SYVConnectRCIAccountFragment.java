package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;
import com.cyvenor.mobile.android.views.fragments.SignInDialogFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of the setup flow. Whichever way the user leaves it (skipping sign-in or signing in),
 * it moves on to SYVDeviceConnectedFragment.
 */
public class SYVConnectRCIAccountFragment extends BaseFragment {
    /**
     * Set once this screen has skipped itself, so coming back to it with Back does not skip again.
     */
    private boolean mSkipped;

    @OnClick(R.id.dont_have_account)
    public void onClickDontHaveAccount(View view) {
        getScreenManager().addFragment(new SYVDeviceConnectedFragment());
    }

    @OnClick(R.id.connect_account)
    public void connectAccount(View view) {
        getScreenManager().showDialogFragment(SignInDialogFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_setup_connect_rci_account, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A user who is already signed in skips this screen at once, so the sign-in choice is only
        // seen when logged out or when coming back to it.
        if (RCIUserManager.getInstance().isLoggedIn() && !mSkipped) {
            mSkipped = true;
            getScreenManager().addFragment(new SYVDeviceConnectedFragment());
        }
    }

    /**
     * Runs on the main thread because it changes screens. A failed login leaves the user here to
     * try again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCIUserManager.LoginResponse loginResponse) {
        if (loginResponse.isSuccess()) {
            getScreenManager().addFragment(new SYVDeviceConnectedFragment());
        }
    }
}
