/*
 * Sends member credentials and member type as a POST to the path from R.string.path_member_auth.
 * It reads RCIUserDetails from the response field named by RCIApiRequest.RESPONSE.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;

import org.greenrobot.eventbus.EventBus;

public class RCIMemberAuthService extends RCIBaseApiService {

    public RCIMemberAuthService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * The email is sent under the parameter name "username", and the member type enum is passed to
     * param as is.
     */
    public int authenticate(String email, String password, RCIMemberType memberType) {
        return RCIApiRequest.post(getAbsoluteUrl(R.string.path_member_auth))
                .param("username", email)
                .param("password", password)
                .param("memberType", memberType)
                .responseType(RCIUserDetails.class)
                .responseData(RCIApiRequest.RESPONSE)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
}
