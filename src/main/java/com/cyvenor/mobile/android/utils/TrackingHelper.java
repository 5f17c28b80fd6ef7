/*
 * Keeps app-wide navigation and tracking state in static fields, shared by every caller with no
 * locking, so values last for the life of the process. Every flag starts false except launching,
 * which starts true. The stored resort id list drives the id-to-page lookup.
 */
package com.cyvenor.mobile.android.utils;

import android.util.Log;

import java.util.List;

public class TrackingHelper {

    private static boolean isDestination = false;
    private static int currentpos;
    private static List<Integer> resortList;
    private static boolean debug;
    private static boolean menuItemClicked;
    private static boolean permissionAsked;
    private static boolean launching = true;
    private static boolean isReloadQuery;


    public static void setResortList(List<Integer> resortList) {
        TrackingHelper.resortList = resortList;
    }

    public static int getCurrentpos() {
        return currentpos;
    }

    public static void setCurrentpos(int pos) {
        currentpos = pos;
    }

    /**
     * Scans the list and returns the index of id; get(i) is unboxed to int, so values are
     * compared, not references. With list [5, 9, 12], id 9 gives 1, and a missing id 7 also gives
     * 1. setResortList must be called first, or the scan throws NullPointerException.
     */
    public static int setIdToPage(int id){
        for(int i = 0 ; i < resortList.size() ; i++){
            if(resortList.get(i) == id){
                return i;
            }
        }

        return 1;
    }

    public static boolean isPermissionAsked() {
        return permissionAsked;
    }

    public static void setPermissionAsked(boolean asked) {
        permissionAsked = asked;
    }

    public static boolean isMenuItemClicked() {
        return menuItemClicked;
    }

    public static void setMenuItemClicked(boolean clicked) {
        menuItemClicked = clicked;
    }

    public static boolean isLaunching() {
        return launching;
    }

    public static boolean isReloadQuery() {
        return isReloadQuery;
    }

    public static void setIsReloadQuery(boolean isReloadQuery) {
        TrackingHelper.isReloadQuery = isReloadQuery;
    }

    public static void setLaunching(boolean isLaunching) {
        launching = isLaunching;
    }

    /**
     * Writes at info level under tag Track, and only while isDebug is true.
     */
    public static void log(String message) {
        if (isDebug()) {
            Log.i("Track", message);
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setIsDestination(boolean isDestination) {
        TrackingHelper.isDestination = isDestination;
    }

    public static boolean getIsDestination() {
        return isDestination;
    }

}
