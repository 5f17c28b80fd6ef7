package com.cyvenor.mobile.android.views.syv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.BaseActivity;
import com.cyvenor.mobile.android.views.syv.fragment.SYVFragmentNewImages;
import com.cyvenor.mobile.android.views.syv.fragment.SYVLandingFragment;
import com.cyvenor.mobile.android.views.syv.services.AssetCheckService;
import com.cyvenor.mobile.android.views.syv.social.SocialAccountManager;

/**
 * Share Your Vacation screen: a toolbar over the content frame, which starts with the landing
 * fragment. The social networks are built against this activity and get its activity results.
 */
public class ShareYourVacationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * AssetCheckService's news of media taken during the vacation under way brings up the alert.
     */
    private final BroadcastReceiver mNewImagesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getScreenManager().showDialogFragment(new SYVFragmentNewImages());
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, which may already restore fragments that use the networks.
        SocialAccountManager.getInstance().setCurrentActivity(this);
        super.onCreate(savedInstanceState);

        // Replaces the base layout set in super.onCreate; the binding needs toolbar and
        // toolbar_title.
        setContentView(R.layout.activity_share_your_vacation);
        setUnbinder(ButterKnife.bind(this));
        // The toolbar shows the fragments' options menus; toolbar_title shows the title.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The activity's label from the manifest.
        mToolbarTitle.setText(getTitle());

        // A re-created activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            getScreenManager().placeFragment(new SYVLandingFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mNewImagesReceiver,
                new IntentFilter(AssetCheckService.BROADCAST_NEW_IMAGES));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewImagesReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialAccountManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
