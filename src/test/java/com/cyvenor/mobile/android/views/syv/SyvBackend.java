package com.cyvenor.mobile.android.views.syv;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAssets;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.syv.fragment.SYVInstructionsDialogFragment;
import com.cyvenor.mobile.android.views.syv.fragment.SYVViewAlbumsFragment;

import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** For the SYV tests: a new member of the backend replacement with one album, made through the app's services. */
public final class SyvBackend {

    private final Map<Integer, RCIApiResponse<?>> replies = new ConcurrentHashMap<>();

    @Subscribe
    public void onEvent(RCIApiResponse<?> response) {
        replies.put(response.getTag(), response);
    }

    /** Waits for the reply to the request with this tag and returns its data. */
    public Object await(final int tag) throws Exception {
        RCIMobileApi.getInstance().registerSubscriber(this);
        try {
            waitUntil(() -> replies.containsKey(tag));
        } finally {
            RCIMobileApi.getInstance().unregisterSubscriber(this);
        }
        assertNull(replies.get(tag).getError());
        return replies.get(tag).getData();
    }

    /** A new app start: no session cookie, no remembered user. */
    public static void freshProcess() {
        ReflectionHelpers.setStaticField(RCIMobileApi.class, "instance", null);
        ReflectionHelpers.setStaticField(RCIUserManager.class, "instance", null);
    }

    /** Starts the SYV screen as a device does: the window is laid out before onResume's requests are answered. */
    public static ShareYourVacationActivity start() {
        ActivityController<ShareYourVacationActivity> controller = Robolectric.buildActivity(ShareYourVacationActivity.class)
                .create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.resume().windowFocusChanged(true).get();
    }

    /** Signs a new user up (the session is theirs from now on) and gives them an album from startDay to endDay, in days from today. */
    public SYVAlbum signUpWithAlbum(int startDay, int endDay) throws Exception {
        RCIMobileApi api = RCIMobileApi.getInstance();
        await(api.getUserService().createUser("syv" + System.nanoTime() + "@vacations.example", "secret1"));
        SYVAlbum album = new SYVAlbum();
        album.setTitle("Beach week");
        album.setLocation("Cancun");
        album.setStartDate(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(startDay)));
        album.setEndDate(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(endDay)));
        return (SYVAlbum) await(api.getAlbumService().createAlbum(album));
    }

    public SYVAlbumAssets assets(String albumId) throws Exception {
        return (SYVAlbumAssets) await(RCIMobileApi.getInstance().getAssetService().getAlbumAssets(albumId));
    }

    /** Starts the SYV screen and waits for the albums screen, past the first-time instructions. */
    public static ShareYourVacationActivity openAlbums() throws Exception {
        final ShareYourVacationActivity activity = start();
        waitUntil(() -> current(activity) instanceof SYVViewAlbumsFragment || current(activity) instanceof SYVInstructionsDialogFragment);
        if (current(activity) instanceof SYVInstructionsDialogFragment) {
            activity.findViewById(R.id.tooltip_container).performClick();
            waitUntil(() -> current(activity) instanceof SYVViewAlbumsFragment && current(activity).getView() != null);
        }
        return activity;
    }

    /** The next start of the app's service of this class (other libraries start theirs too). */
    public static Intent startedService(final Class<?> service) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A tap, then the frame ButterKnife's click debouncer waits for. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user grants what the screen asked for last; the system hands the answer back as on a device. */
    public static void grantLastRequest(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
    }

    public static Fragment current(Activity activity) {
        return ((ShareYourVacationActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }
}
