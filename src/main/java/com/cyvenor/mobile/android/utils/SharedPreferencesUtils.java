/*
 * Saves objects as JSON strings in the app's default SharedPreferences and reads them back as a
 * requested class. setObject converts with Json.toString and writes with apply, so the write may
 * not be on disk when it returns. getObject reads the string back and parses it with
 * Json.fromJson.
 */
package com.cyvenor.mobile.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;

public class SharedPreferencesUtils {

    private Context mContext;

    public SharedPreferencesUtils(Context context) {
        mContext = context;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public SharedPreferences.Editor getSharedPreferencesEditor() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).edit();
    }

    public void setObject(@Nullable Object object, String key) {
        // A null object leaves value null, so a later getObject on this key returns null.
        String value = null;
        if (object != null) {
            value = Json.toString(object);
        }
        getSharedPreferencesEditor().putString(key, value).apply();
    }

    public <T> T getObject(String key, Class<T> classType) {
        T genericObject = null;
        // A missing key gives null here, so Json is not called and null is returned.
        String jsonData = getSharedPreferences().getString(key, null);
        if (jsonData != null) {
            genericObject = Json.fromJson(jsonData, classType);
        }
        return genericObject;
    }
}
