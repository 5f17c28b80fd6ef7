/*
 * Pairs the outcome of a connect attempt, given either as a success flag or as an RCIError passed
 * to OperationResponse, with the ConnectedAccount that produced it, so subscribers can tell which
 * account reported.
 */
package com.cyvenor.mobile.android.views.syv.social;

import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.models.OperationResponse;

public class ConnectionStatus extends OperationResponse {

    private final ConnectedAccount mAccount;

    public ConnectionStatus(final ConnectedAccount account, final boolean success) {
        super(success);
        mAccount = account;
    }

    public ConnectionStatus(final ConnectedAccount account, final RCIError error) {
        super(error);
        mAccount = account;
    }

    public ConnectedAccount getAccount() {
        return mAccount;
    }
}
