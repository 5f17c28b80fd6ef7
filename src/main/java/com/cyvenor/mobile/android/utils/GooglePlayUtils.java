/*
 * Checks whether Google Play services can be used on the device and returns true only on success.
 */
package com.cyvenor.mobile.android.utils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GooglePlayUtils {
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1212;

    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(activity);
        // On any other result it returns false; if the user can resolve the problem, an error
        // dialog using request code 1212 is shown first.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(resultCode)) {
                api.showErrorDialogFragment(activity,
                        resultCode, PLAY_SERVICES_RESOLUTION_REQUEST
                );
            }
            return false;
        }
        return true;
    }
}
