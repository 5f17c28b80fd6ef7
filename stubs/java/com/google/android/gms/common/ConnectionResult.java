package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (play-services-basement; the real library
 * needs androidx, this app uses the support library): the result codes the app reads.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
