package com.cyvenor.mobile.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: does what Android does when the app is launched, under Robolectric.
 * It starts the manifest's launcher activity (or -Dlaunch.activity), follows each activity the app
 * starts, runs the main looper until the screen settles, and then prints the texts on screen and
 * writes a PNG screenshot. -Dlaunch.input takes a user's input, steps split by ';':
 * tap:view_id, type:view_id=text, back. Run by build/start.sh; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private Activity current;

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
        String name = System.getProperty("launch.activity", "");
        String activity = launchers.get(0).activityInfo.name;
        for (ResolveInfo info : launchers) {
            if (!name.isEmpty() && info.activityInfo.name.endsWith(name)) {
                activity = info.activityInfo.name;
            }
        }
        start(new Intent(intent).setClassName(RuntimeEnvironment.getApplication(), activity));
        for (String step : System.getProperty("launch.input", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            View root = screen();
            if (step.startsWith("tap:")) {
                find(root, step.substring(4)).performClick();
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                ((EditText) find(root, parts[0])).setText(parts[1]);
            } else if (step.equals("back")) {
                current.onBackPressed();
            }
            settle();
        }
        print(screen(), "");
        File png = new File(System.getProperty("launch.screenshot", "target/screen.png")).getAbsoluteFile();
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    private void start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("activity: " + cls.getSimpleName());
        current = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
    }

    /** Runs the main looper and starts each activity the app asks for, until nothing changes. */
    private void settle() throws ClassNotFoundException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
            } else if (next != null) {
                System.out.println("intent for another app: " + next);
            } else if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                continue;
            } else {
                return;
            }
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private View find(View root, String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View view = root.findViewById(id);
        return view != null ? view : current.findViewById(id);
    }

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
