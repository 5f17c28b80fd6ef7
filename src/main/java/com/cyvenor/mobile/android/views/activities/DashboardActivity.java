/*
 * Main screen: a drawer layout whose content shows the logged-in or logged-out dashboard fragment,
 * with the menu fragment in the end-side drawer. onCreate sets up the background job and swaps in
 * the dashboard layout. It then shows a popup linking to another app's store page, binds the
 * drawer and, on newer Android versions, asks for fine location. Menu and home-button clicks
 * arrive as EventBus events; BaseActivity registers for them because this class has onEvent
 * methods. TrackingHelper's menu-clicked flag passes between those handlers and the drawer
 * listener, so a drawer close reports the homepage only when no menu action caused it.
 */
package com.cyvenor.mobile.android.views.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.service.SYVJob;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.fragments.MenuFragment;
import com.cyvenor.mobile.android.views.fragments.dashboard.AuthorizedDashboardFragment;
import com.cyvenor.mobile.android.views.fragments.dashboard.UnauthorizedDashboardFragment;
import com.cyvenor.mobile.android.views.listners.DrawerListener;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DashboardActivity extends BaseActivity {

    private static final String TAG = "DashboardActivity";
    /**
     * Request code shared by the permission request and the AfterPermissionGranted annotation, so
     * that EasyPermissions routes the grant back to requestLocationPermission.
     */
    private static final int RC_LOCATION_PERM = 13;
    /**
     * Filled by ButterKnife.bind in onCreate and set to null on unbind, which is why the event
     * handlers and onBackPressed check it for null.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    AlertDialog.Builder builder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupSYVJob();

        // Replaces the layout BaseActivity set. Binding has to come after this line, because
        // drawer_layout is looked up in the window and a missing required view makes binding
        // throw.
        setContentView(R.layout.activity_dashboard);

        showPopup();

        // Stored so that BaseActivity.onDestroy unbinds it.
        setUnbinder(ButterKnife.bind(this));

        final boolean loggedIn = RCIUserManager.getInstance().isLoggedIn();

        // Login state is read once here, so the dashboard and menu shown do not change until the
        // activity is created again.
        getScreenManager().placeFragment(loggedIn ? AuthorizedDashboardFragment.newInstance()
                : UnauthorizedDashboardFragment.newInstance());
        getScreenManager().placeFragment(MenuFragment.newInstance(loggedIn), R.id.frame_menu);

        // Runtime permission requests exist from API 23, the first level above LOLLIPOP_MR1.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestLocationPermission();
        }

        mDrawerLayout.addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                hideKeyboardFrom(DashboardActivity.this, getCurrentFocus());
                // A close caused by a menu or home event sets the flag first. Here it is consumed
                // instead of tracking the homepage, so only closes not caused by those events
                // report the homepage.
                if(!TrackingHelper.isMenuItemClicked()) {
                    AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.HOMEPAGE);
                } else {
                    TrackingHelper.setMenuItemClicked(false);
                }

            }

        });
    }

    /**
     * The trigger window runs from 1800 to 2700 seconds, which is 30 and 45 minutes converted with
     * TimeUnit. The tag is the same string that cancel uses below.
     */
    private void setupSYVJob() {
        final FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(getApplicationContext()));

        // The job is built but not scheduled; any previously scheduled one is cancelled.
        dispatcher.newJobBuilder()
                .setService(SYVJob.class)
                .setTag("syv_service")
                .setRecurring(true)
                .setLifetime(1)
                .setTrigger(Trigger.executionWindow(
                        (int) TimeUnit.MINUTES.toSeconds(30),
                        (int) TimeUnit.MINUTES.toSeconds(45))
                )
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
                .setConstraints(
                        2
                )
                .build();

        // A failure to cancel is logged at info level and ignored, so onCreate carries on.
        try {
            dispatcher.cancel("syv_service");
        } catch (Exception e) {
            Log.i("Could not cancel job", e.toString());
        }
    }

    private void showPopup() {
        // The dialog is created in every onCreate, so it appears again whenever the activity is
        // created again.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_popup_view);

        // Views are looked up in the dialog's own layout; a missing id gives null, and setText
        // below then throws a NullPointerException.
        TextView cancel = (TextView) dialog.findViewById(R.id.later_tab);

        TextView link = (TextView) dialog.findViewById(R.id.link);
        TextView details = (TextView) dialog.findViewById(R.id.details);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        title.setText(getString(R.string.rci_pop_header));
        cancel.setText(getString(R.string.later));
        link.setText(getString(R.string.go_to_rci_member_app_btn));
        details.setText(getString(R.string.rci_pop_body));

        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        link.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    // The market: scheme opens the store app. If no app handles it,
                    // ActivityNotFoundException triggers the fallback to the store's web page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cyvenor.rcimemberapp.vacationexchange")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyvenor.rcimemberapp.vacationexchange")));
                }
            }
        });

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A transparent window background with wrap-content size lets the popup layout's own
        // background and bounds show instead of the dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void hideKeyboardFrom(Context context, View view) {
        // getCurrentFocus returns null when no view has focus, and then there is no keyboard to
        // hide.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Takes a DrawerLayout lock mode; for example, LOCK_MODE_LOCKED_CLOSED stops the drawer from
     * opening by swipe.
     */
    public void setNavigationMenuMode(final int lockMode) {
        mDrawerLayout.setDrawerLockMode(lockMode);
    }

    @Subscribe()
    public void onEvent(OnMenuEventClick event) {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                TrackingHelper.setMenuItemClicked(true);
                mDrawerLayout.closeDrawer(Gravity.END);
            } else {
                AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.TRACKMENU);
                mDrawerLayout.openDrawer(Gravity.END);
            }
        }
    }

    @Subscribe()
    public void onEvent(OnHomeBtnEventClick event) {
        if (mDrawerLayout != null) {
            TrackingHelper.setMenuItemClicked(true);
            mDrawerLayout.closeDrawer(Gravity.END);
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(0);
                getSupportFragmentManager().popBackStack(first.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                AdobeAnalyticsWrapper.getInstance().trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.HOMEPAGE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it; otherwise BaseActivity's handling runs, which
        // leaves backPressed unset for this class.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Empty marker types: EventBus delivers events by parameter type, so each type selects one
     * onEvent overload.
     */
    public static class OnMenuEventClick {
    }

    public static class OnHomeBtnEventClick {
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // The request has finished, so a later stop may track the stop screen again.
        TrackingHelper.setPermissionAsked(false);
    }

    /**
     * EasyPermissions calls this method again once the permission is granted; hasPermissions is
     * then true and nothing more happens.
     */
    @AfterPermissionGranted(RC_LOCATION_PERM)
    private void requestLocationPermission() {
        final String[] perm = { Manifest.permission.ACCESS_FINE_LOCATION };
        if (!EasyPermissions.hasPermissions(this, perm)) {
            // Set before the system dialog appears, so a stop it causes is not tracked as leaving
            // the app.
            TrackingHelper.setPermissionAsked(true);
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_location_permission),
                    RC_LOCATION_PERM, perm);
        }
    }

}
