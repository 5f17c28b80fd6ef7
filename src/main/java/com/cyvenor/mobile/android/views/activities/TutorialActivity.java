/*
 * Hosts the tutorial fragment; pressing back here goes to the dashboard rather than to the
 * previous screen.
 */
package com.cyvenor.mobile.android.views.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cyvenor.mobile.android.views.fragments.TutorialFragment;

public class TutorialActivity extends BaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUnbinder(ButterKnife.bind(this));

        getScreenManager().placeFragment(TutorialFragment.newInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Leaves the tutorial by opening the dashboard.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not run here and
        // BaseActivity's backPressed flag stays false.
        getScreenManager().startActivity(DashboardActivity.class, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
