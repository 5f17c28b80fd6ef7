/*
 * Result of a share, holding either a completion flag or an error; Twitter sharing posts it on the
 * event bus.
 */
package com.cyvenor.mobile.android.views.syv.social;

import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.models.OperationResponse;

public class ShareStatus extends OperationResponse {
    public ShareStatus(boolean completed) {
        super(completed);
    }

    public ShareStatus(RCIError error) {
        super(error);
    }

}
