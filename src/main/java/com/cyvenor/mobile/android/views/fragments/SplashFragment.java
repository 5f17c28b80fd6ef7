/*
 * Decides where the app goes after a short splash delay: first-time users go to the tutorial,
 * logged-in users are logged in again, and everyone else goes to the dashboard. loadData posts
 * this decision on a Handler to run 500 ms later. The relogin path does not navigate by itself; it
 * waits for the LoginResponse event, whose handler opens the dashboard whatever the response says.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.activities.TutorialActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashFragment extends BaseDataFragment {

    public static final String TAG = SplashFragment.class.getSimpleName();

    public static final String EXTRA_IS_AUTHORIZED_USER = SplashFragment.class.getSimpleName() + ".extra_is_user_authorized";

    /**
     * Delay in milliseconds before the routing decision runs.
     */
    private static final int SPLASH_TIME_OUT = 500;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public boolean loadData() {
        // new Handler() binds to the looper of the current thread, so the Runnable runs on the
        // thread that called loadData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final RCIUserManager userManager = RCIUserManager.getInstance();
                // The first-time check comes before the login check, so a first launch goes to the
                // tutorial even when a session exists.
                if (userManager.isFirstTimeAppUsage()) {
                    getScreenManager().startActivity(TutorialActivity.class, true);
                } else if (userManager.isLoggedIn()) {
                    userManager.relogin();
                } else {
                    getScreenManager().startActivity(DashboardActivity.class, true);
                }
            }
        }, SPLASH_TIME_OUT);

        return false;
    }

    /**
     * Opens the dashboard for any LoginResponse, success or failure, which ends the relogin path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RCIUserManager.LoginResponse data) {
        getScreenManager().startActivity(DashboardActivity.class, true);
    }

    @Override
    public void bindData() {

    }
}
