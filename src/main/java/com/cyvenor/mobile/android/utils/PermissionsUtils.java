package com.cyvenor.mobile.android.utils;

import android.os.Build;
import android.support.v4.app.Fragment;

public class PermissionsUtils {

    /**
     * Runtime permissions exist from Marshmallow (API 23); before that they are granted at install.
     */
    public static boolean shouldAskForRunTimePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Asks for one permission; the answer reaches the fragment's onRequestPermissionsResult with
     * requestCode.
     */
    public static void requestPermission(Fragment fragment, String permission, int requestCode) {
        fragment.requestPermissions(new String[]{permission}, requestCode);
    }
}
