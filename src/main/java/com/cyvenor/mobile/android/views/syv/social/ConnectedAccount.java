/*
 * Contract for an account the user can link, unlink and query for link state.
 */
package com.cyvenor.mobile.android.views.syv.social;

public interface ConnectedAccount {

    boolean isConnected();

    void disconnect();

    void connect();
}
