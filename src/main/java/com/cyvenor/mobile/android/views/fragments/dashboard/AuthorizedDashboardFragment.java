/*
 * Shows the dashboard for a signed-in user. Once the layout is inflated, it greets the user by
 * first name and places a content fragment built for the authorized case into its content frame.
 * The matching view binding fills the greeting field before onViewCreated runs.
 */
package com.cyvenor.mobile.android.views.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class AuthorizedDashboardFragment extends BaseFragment {
    public static final String TAG = AuthorizedDashboardFragment.class.getSimpleName();

    @BindView(R.id.text_username)
    TextView mUsername;

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_authorized, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarUpAsHomeEnabled(false);

        // The chain has no checks, so it relies on a signed-in user whose details are already
        // loaded when this screen is shown.
        String firstName = RCIUserManager.getInstance().getUser().getUserDetails().getFirstName();

        mUsername.setText(getString(R.string.text_welcome_user, firstName));
        // Passing true makes the content fragment show the authorized banner text.
        getScreenManager().placeFragment(DashboardContentFragment.newInstance(true), R.id.frame_dashboard_content);

    }

    public static AuthorizedDashboardFragment newInstance() {
        return new AuthorizedDashboardFragment();
    }
}
