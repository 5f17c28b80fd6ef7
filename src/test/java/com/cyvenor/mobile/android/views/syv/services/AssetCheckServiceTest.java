/*
 * Checks that a picture taken on the device leads the albums screen to show the new-images alert,
 * SYVFragmentNewImages. The test signs up with an album, installs device media holding one picture
 * and opens the albums screen. It then schedules SYVJob with the job dispatcher and runs SYVJob
 * and then AssetCheckService by hand, each from the intent SyvBackend reports as started, because
 * Robolectric does not run services by itself. It passes once a resumed new-images fragment
 * appears among the activity's fragments.
 */
package com.cyvenor.mobile.android.views.syv.services;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.cyvenor.mobile.android.api.service.SYVJob;
import com.cyvenor.mobile.android.views.syv.DeviceMedia;
import com.cyvenor.mobile.android.views.syv.ShareYourVacationActivity;
import com.cyvenor.mobile.android.views.syv.SyvBackend;
import com.cyvenor.mobile.android.views.syv.fragment.SYVFragmentNewImages;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Trigger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssetCheckServiceTest {

    @Before
    public void freshProcess() {
        SyvBackend.freshProcess();
    }

    @Test
    public void pictureTakenDuringTheVacationBringsUpTheAlert() throws Exception {
        new SyvBackend().signUpWithAlbum(-1, 3);
        DeviceMedia.install();
        DeviceMedia.take("IMG_beach.jpg");
        final ShareYourVacationActivity activity = SyvBackend.openAlbums();

        // The job dispatcher runs the SYV job, which starts the check.
        Application app = RuntimeEnvironment.getApplication();
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(app));
        // An execution window from 0 to 0 seconds asks for the job to run at once.
        dispatcher.schedule(dispatcher.newJobBuilder().setService(SYVJob.class).setTag("syv_service")
                .setTrigger(Trigger.executionWindow(0, 0)).build());
        // SYVJob runs first, because the check service's started intent is looked up only after
        // the job has had its turn.
        Robolectric.buildService(SYVJob.class, SyvBackend.startedService(SYVJob.class)).create().startCommand(0, 1);
        Robolectric.buildIntentService(AssetCheckService.class, SyvBackend.startedService(AssetCheckService.class)).create().startCommand(0, 1);

        // Searches every attached fragment, and requires it to be resumed, so a fragment that is
        // added but not yet shown does not pass.
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SYVFragmentNewImages && fragment.isResumed()) {
                    return true;
                }
            }
            return false;
        });
    }
}
