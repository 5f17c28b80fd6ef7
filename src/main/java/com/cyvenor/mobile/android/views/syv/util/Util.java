package com.cyvenor.mobile.android.views.syv.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;

import com.cyvenor.mobile.android.RCIApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Util {

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Shortest password accepted at sign up.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * A file:// Uri of a new, time-stamped file for the camera to write: a .mp4 in the app's
     * external movies folder for MEDIA_TYPE_VIDEO, otherwise a .jpg in its pictures folder.
     */
    public static Uri getOutputMediaFileUri(int type) {
        final Context context = RCIApplication.getAppContext();
        final boolean video = type == MEDIA_TYPE_VIDEO;
        final File mediaStorageDir = context.getExternalFilesDir(
                video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return Uri.fromFile(new File(mediaStorageDir, video ? "VID_" + timeStamp + ".mp4" : "IMG_" + timeStamp + ".jpg"));
    }
}
