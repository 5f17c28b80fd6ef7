/*
 * Start screen that binds views and places the splash fragment through the ScreenManager created
 * in BaseActivity.onCreate.
 */
package com.cyvenor.mobile.android.views.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cyvenor.mobile.android.views.fragments.SplashFragment;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUnbinder(ButterKnife.bind(this));
        getScreenManager().placeFragment(SplashFragment.newInstance());
    }
}
