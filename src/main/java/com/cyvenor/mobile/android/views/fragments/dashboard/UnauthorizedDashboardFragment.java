/*
 * Shows the dashboard for a visitor who is not signed in and places the content fragment, with the
 * unauthorized flag, into its frame. It replaces itself with the authorized dashboard in two
 * cases. One is a successful login event delivered on the main thread. The other is a login
 * already in effect when the fragment resumes.
 */
package com.cyvenor.mobile.android.views.fragments.dashboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnauthorizedDashboardFragment extends BaseFragment {
    public static final String TAG = UnauthorizedDashboardFragment.class.getSimpleName();

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_unauthorized, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarUpAsHomeEnabled(false);
        getScreenManager().placeFragment(DashboardContentFragment.newInstance(false), R.id.frame_dashboard_content);
    }

    public static UnauthorizedDashboardFragment newInstance() {
        return new UnauthorizedDashboardFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a user who signed in from another screen is moved to the
        // authorized dashboard on return.
        if (RCIUserManager.getInstance().isLoggedIn()) {
            getScreenManager().placeFragment(AuthorizedDashboardFragment.newInstance());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCIUserManager.LoginResponse loginResponse) {
        // A failed login leaves this screen as it is.
        if (loginResponse.isSuccess()) {
            getScreenManager().placeFragment(AuthorizedDashboardFragment.newInstance());
        }
    }
}
