/*
 * Drives the app as a device would, under Robolectric. launch() picks the launcher activity,
 * grants the install-time permissions, wires the bound services, starts the activity, and then
 * replays the input steps, with settle() after each one. settle() advances the main looper, draws
 * frames, and follows each started activity and service through start(). start() sets current,
 * whose window screen() uses whenever no dialog is showing. Lookups, printing and the screenshot
 * all read the view tree that screen() returns.
 */
package com.cyvenor.mobile.android;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: does what Android does when the app is launched, under Robolectric.
 * It starts the manifest's launcher activity (or -Dlaunch.activity), follows each activity the app
 * starts, runs the main looper until the screen settles, and then prints the texts on screen and
 * writes a PNG screenshot. -Dlaunch.input takes a user's input, steps split by ';':
 * tap:view_id, tap:text=shown text (the nearest clickable view around it), type:view_id=text, back,
 * grant (allows the permissions last asked for). Started services are run as the system runs them. Run by build/start.sh; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * The activity started most recently; back, grant and id lookups go to it.
     */
    private Activity current;

    @Test
    public void launch() throws Exception {
        // Queries for launcher activities in the app's own package; copied later as the base of
        // the start intent.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
        // With no launch.activity the first launcher is used. Otherwise the last launcher whose
        // class name ends with the value wins, for example "MainActivity" matches
        // com.x.MainActivity; a value that matches none leaves the first.
        String name = System.getProperty("launch.activity", "");
        String activity = launchers.get(0).activityInfo.name;
        for (ResolveInfo info : launchers) {
            if (!name.isEmpty() && info.activityInfo.name.endsWith(name)) {
                activity = info.activityInfo.name;
            }
        }
        // the device's clock and the permissions granted at install
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        // Only the non-runtime permissions are granted up front; the runtime ones wait for a grant
        // step.
        for (String permission : info.requestedPermissions) {
            if (!isDangerous(permission)) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            }
        }
        // Done before the first activity starts, so its bindService calls already receive the
        // service binders.
        bindServices();
        start(new Intent(intent).setClassName(RuntimeEnvironment.getApplication(), activity));
        // Empty steps, from a trailing ';' or from no launch.input at all, are skipped.
        for (String step : System.getProperty("launch.input", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            // Looked up afresh for each step, so a dialog opened by the previous step is searched
            // instead of the activity.
            View root = screen();
            if (step.startsWith("tap:text=")) {
                View view = findText(root, step.substring(9));
                // Climbs from the matched text to the first ancestor that is clickable or has a
                // click listener; if there is none, the topmost view reached gets the click.
                while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else if (step.startsWith("tap:")) {
                find(root, step.substring(4)).performClick();
            } else if (step.startsWith("type:")) {
                // The limit of 2 keeps any later '=' in the text, so type:note=a=b types "a=b".
                String[] parts = step.substring(5).split("=", 2);
                ((EditText) find(root, parts[0])).setText(parts[1]);
            } else if (step.equals("back")) {
                current.onBackPressed();
            } else if (step.equals("grant")) {
                grantLastRequest();
            }
            // Lets the app react before the next step looks anything up.
            settle();
        }
        print(screen(), "");
        File png = new File(System.getProperty("launch.screenshot", "target/screen.png")).getAbsoluteFile();
        View root = screen();
        // Math.max keeps the bitmap at least 1x1, because createBitmap rejects a zero size when
        // the window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("activity: " + cls.getSimpleName());
        // on a device the window is laid out before any reply the resumed screen asks for arrives
        current = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).visible().resume().get();
        settle();
    }

    /** Android's runtime ("dangerous") permissions among the manifest's; the others are granted at install. */
    private static boolean isDangerous(String permission) {
        // Only these four count as runtime here; any other permission the manifest asks for is
        // granted at install.
        return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).contains(permission);
    }

    /** The user's "Allow" on the system's permission dialog. */
    private void grantLastRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported to the activity as allowed.
        int[] results = new int[request.requestedPermissions.length];
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** As the system does for a bound service: hands each service's binder to whoever binds it. */
    private void bindServices() throws Exception {
        for (ServiceInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<?> cls = Class.forName(info.name);
            // getDeclaredMethod sees only the class's own methods, so a service that inherits
            // onBind without overriding it is not bound.
            try {
                cls.getDeclaredMethod("onBind", Intent.class);
            } catch (NoSuchMethodException notBound) {
                continue;
            }
            Intent bind = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<? extends Service>) cls, bind).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    bind, bind.getComponent(), service.onBind(bind));
        }
    }

    /** Runs the main looper, draws frames and starts each activity the app asks for, until nothing changes. */
    private void settle() throws Exception {
        // Ends after three quiet rounds in a row, or after 60 rounds. quiet resets whenever a
        // service or activity starts or the looper still has work, so the rounds idle, idle,
        // start, idle, idle, idle end after six.
        int quiet = 0;
        for (int i = 0; i < 60 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View root = screen();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                // Drawing into a throwaway bitmap runs the measure, layout and draw passes that a
                // frame would on a device.
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            // Real time passes for work on other threads, which the looper's simulated clock does
            // not advance.
            Thread.sleep(300);
            quiet++;
            // Each round takes at most one started activity and one started service off their
            // queues.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                System.out.println("service: " + service.getComponent().getShortClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // No flags and start id 1, as for a service's first start.
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                quiet = 0;
            }
            // Only the app's own activities are followed; an intent for another package is printed
            // and dropped.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
                quiet = 0;
            } else if (next != null) {
                System.out.println("intent for another app: " + next);
            } else if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = 0;
            }
        }
    }

    private View screen() {
        // The newest dialog, while it is showing, is what the user sees, so it takes precedence
        // over the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private View find(View root, String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = root.findViewById(id);
        // Falls back to the activity's tree for when root is a dialog's window but the view lives
        // in the activity.
        return view != null ? view : current.findViewById(id);
    }

    /**
     * Depth first, in child order, it returns the first visible TextView whose text contains the
     * string, so a longer label also matches, or null if none does. The children of a hidden group
     * are still searched.
     */
    private View findText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView
                && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A hidden view is skipped together with all of its children. The indent passed in is used
     * unchanged for every text printed below it.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
