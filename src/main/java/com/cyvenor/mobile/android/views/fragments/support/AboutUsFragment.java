/*
 * Shows a static about-us page with a button that opens the registration web address through the
 * screen manager. It inflates its layout, sets the action bar title once the view exists, and
 * relies on its view binding to route button taps to clickBecomeMember.
 */
package com.cyvenor.mobile.android.views.fragments.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class AboutUsFragment extends BaseFragment {
    public static final String TAG = "AboutUsFragment";

    /* Fragment's constructors */
    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    /* Views' events */
    @OnClick(R.id.button_about_us_become_member)
    void clickBecomeMember() {
        // The false flag is passed to openUrl unchanged, and its effect depends on the screen
        // manager.
        getScreenManager().openUrl(getString(R.string.url_rci_registration), false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle(getString(R.string.title_about_us));
    }
}
