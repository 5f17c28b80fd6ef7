package com.cyvenor.mobile.android.views.fragments.resort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

import static com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragmentTest.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h1400dp")
public class ScratchFavShotTest {
    static void shot(View root, String path) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        DashboardActivity app = startApp();
        ResortLandingFragment l = openResort(app, "R1001");
        tap(l.getView().findViewById(R.id.action_compare));
        tap(l.getView().findViewById(R.id.action_favorite));
        shot(app.getWindow().getDecorView(), "/tmp/fav/landing.png");
        l = openResort(app, "R1002");
        tap(l.getView().findViewById(R.id.action_compare));
        tap(l.getView().findViewById(R.id.action_favorite));
        tap(app.findViewById(R.id.menu_item_compare_resorts));
        shot(shown(app).getView(), "/tmp/fav/compare.png");
        tap(app.findViewById(R.id.menu_item_favorites_resorts));
        shot(shown(app).getView(), "/tmp/fav/favs.png");
    }
}
