/*
 * Signs up a new user on the SYV start screen and checks that each network's connect button on the
 * social setup screen opens a sign-in. The Facebook button must start the SDK's FacebookActivity
 * for a result, which the test then cancels. Each of the other two buttons must add one more
 * resumed SocialWebViewFragment, as counted by webDialogs. The setup fragment must stay the
 * current screen throughout.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.SyvBackend;
import com.cyvenor.mobile.android.views.syv.social.SocialWebViewFragment;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.syv.SyvBackend.current;
import static com.cyvenor.mobile.android.views.syv.SyvBackend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SYVSocialSetupFragmentTest {

    /**
     * Counts only resumed SocialWebViewFragment instances among the activity's fragments, so an
     * added dialog that is not yet resumed does not count; the result is 0 when the list is empty.
     */
    private static int webDialogs(ShareYourVacationActivity activity) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += fragment instanceof SocialWebViewFragment && fragment.isResumed() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void connectButtonsOpenEachNetworksSignIn() throws Exception {
        SyvBackend.freshProcess();
        final ShareYourVacationActivity activity = SyvBackend.start();
        waitUntil(() -> activity.findViewById(R.id.submit_btn) != null && activity.findViewById(R.id.submit_btn).isShown());
        ((EditText) activity.findViewById(R.id.username)).setText("syv" + System.nanoTime() + "@vacations.example");
        ((EditText) activity.findViewById(R.id.password)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.terms_check_box)).setChecked(true);
        // The user name carries System.nanoTime(), so each run signs up an address no earlier run
        // has used; with a password and the terms box ticked, submitting must lead to the social
        // setup fragment.
        tap(activity, R.id.submit_btn);
        waitUntil(() -> current(activity) instanceof SYVSocialSetupFragment && current(activity).isResumed());

        // Facebook: its SDK's login screen opens; the user backs out of it.
        tap(activity, R.id.facebook_connect_btn);
        // The SDK login is started for a result, so the shadow activity records it as the next
        // activity started for a result rather than as a plain start.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Delivers a cancelled result for the login request, as backing out does, before the next
        // button is tapped.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        tap(activity, R.id.instagram_connect_btn);
        // Each web sign-in adds one dialog and leaves the earlier one resumed, so the count goes
        // from 1 to 2.
        waitUntil(() -> webDialogs(activity) == 1);
        tap(activity, R.id.twitter_connect_btn);
        waitUntil(() -> webDialogs(activity) == 2);
        // Opening the web sign-ins must not replace the setup fragment as the current screen.
        assertSame(SYVSocialSetupFragment.class, current(activity).getClass());
    }
}
