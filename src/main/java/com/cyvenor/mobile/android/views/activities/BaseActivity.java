/*
 * Base for the app's screens: it hosts fragments through a ScreenManager and reports app start and
 * stop to analytics. Static flags shared by every instance record whether the app is in the
 * background, whether back was pressed and whether a window has focus. onStart, onStop,
 * onBackPressed and onWindowFocusChanged read and write these flags so that moving between the
 * app's own activities is not counted as leaving the app. Subclasses call super.onCreate before
 * using getScreenManager, and pass any view binding to setUnbinder so that onDestroy releases it.
 */
package com.cyvenor.mobile.android.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.Unbinder;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.utils.ReflectUtils;
import com.cyvenor.mobile.android.utils.TrackingHelper;
import com.cyvenor.mobile.android.views.ScreenManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by appInBackground and cleared by appInForeground; it is static, so all activities in
     * the process share it.
     */
    private static boolean appInBG;
    private static boolean menuOpened;
    /**
     * Set when back is pressed outside the dashboard and tutorial, and consumed by the next focus
     * loss in onWindowFocusChanged.
     */
    private static boolean backPressed;
    /**
     * Holds the last focus state reported to any activity; appInBackground marks the app as
     * backgrounded only when this is false.
     */
    private static boolean windowFocused;

    public static boolean isAppInBG() {
        return appInBG;
    }

    public static void setAppInBG(final boolean value) {
        appInBG = value;
    }

    public static boolean isMenuOpened() {
        return menuOpened;
    }

    public static void setMenuOpened(final boolean value) {
        menuOpened = value;
    }

    public static boolean isBackPressed() {
        return backPressed;
    }

    public static void setBackPressed(final boolean value) {
        backPressed = value;
    }

    public static boolean isWindowFocuced() {
        return windowFocused;
    }

    public static void setWindowFocuced(final boolean value) {
        windowFocused = value;
    }

    private ScreenManager mScreenManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is set before the ScreenManager is built; DashboardActivity later replaces
        // it with its own setContentView.
        setContentView(R.layout.activity_base);
        mScreenManager = new ScreenManager(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Unregistering uses the same ReflectUtils.hasMethod check as registering in onStart, so
        // only activities that were registered are unregistered.
        if (ReflectUtils.hasMethod(this, "onEvent")) {
            EventBus.getDefault().unregister(this);
        }
        appInBackground();
        AdobeAnalyticsWrapper.getInstance().pauseCollectingData();
    }

    private void appInForeground() {
        // Only a return from the background counts as a new start; switching between foreground
        // activities leaves the flag false and tracks nothing.
        if (isAppInBG()) {
            setAppInBG(false);
            AdobeAnalyticsWrapper.getInstance().trackAppStart();
        }
    }

    private void appInBackground() {
        // While focus is held, or forced back on after a back press, the stop is treated as a
        // switch inside the app: nothing is tracked and the flag stays false.
        if (!isWindowFocuced()) {
            setAppInBG(true);
            // The dashboard sets this flag while its location permission request is pending, so
            // the stop-screen event is skipped during that time.
            if (!TrackingHelper.isPermissionAsked()) {
                AdobeAnalyticsWrapper.getInstance().trackStopScreen(AnalyticsScreen.getOnAppStopGenericScreen());
            }
        }
    }

    private Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only activities that called setUnbinder have bindings to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdobeAnalyticsWrapper.getInstance().resumeCollectingData();
        if (ReflectUtils.hasMethod(this, "onEvent")) {
            EventBus.getDefault().register(this);
        }

        // While TrackingHelper reports a launch, one app-start event is sent and the flag is
        // cleared, so later starts rely on appInForeground instead.
        if (TrackingHelper.isLaunching()) {
            AdobeAnalyticsWrapper.getInstance().trackAppStart();
            TrackingHelper.setLaunching(false);
        }

        appInForeground();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up button pops the ScreenManager back stack rather than finishing
            // the activity.
            case android.R.id.home:
                getScreenManager().popBackStack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public ScreenManager getScreenManager() {
        return mScreenManager;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // DashboardActivity reaches this line only through its super call and is excluded here;
        // TutorialActivity overrides without calling super, so neither of them sets the flag.
        if (!(this instanceof DashboardActivity)
                && !(this instanceof TutorialActivity)) {
            setBackPressed(true);
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {

        setWindowFocuced(hasFocus);

        // A back press followed by a focus loss is treated as in-app navigation. The flag is
        // consumed and focus is forced to true, so the onStop that follows does not mark the app
        // as backgrounded. Example: leaving a detail screen by back loses focus, then onStop sees
        // windowFocused true and tracks no stop.
        if (isBackPressed() && !isWindowFocuced()) {
            setBackPressed(false);
            setWindowFocuced(true);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    public Unbinder getUnbinder() {
        return unbinder;
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }
}
