/*
 * Sends account calls to the user service endpoints as POST requests: login, create, logged-in
 * check, logout, profile update, password reset and Facebook link. Each method builds one request
 * from a literal path and sets the model to read: SYVUser from the "user" field, or Void where no
 * body is read. It passes the shared event bus and dispatcher and returns the int from execute.
 */
package com.cyvenor.mobile.android.api.service;

import android.content.Context;

import com.cyvenor.mobile.android.api.model.syv.SYVUser;
import com.cyvenor.mobile.android.api.rest.NetworkDispatcher;
import com.cyvenor.mobile.android.api.rest.RCIApiRequest;

import org.greenrobot.eventbus.EventBus;

public class RCIUserService extends RCIBaseApiService {
	
	private static final String LOGIN_PATH = "/services/userServices/login";
    private static final String LOGGED_IN_PATH = "/services/userServices/loggedIn";
    private static final String LOGOUT_PATH = "/services/userServices/logout";
    private static final String CREATE_USER_PATH = "/services/userServices/create";
    private static final String UPDATE_USER_PATH = "/services/userServices/update";
    private static final String FORGOT_PASSWORD_PATH = "/services/userServices/forgotPassword";
    private static final String FACEBOOK_LINK_PATH = "/services/userServices/createFacebookLink";

    public RCIUserService(Context context, EventBus eventBus, NetworkDispatcher networkDispatcher) {
        super(context, eventBus, networkDispatcher);
    }

    /**
     * Only the email is sent, and no response body is read.
     */
    public int forgotPassword(String email) {
        return RCIApiRequest.post(getAbsoluteUrl(FORGOT_PASSWORD_PATH))
                .param("email", email)
                .responseType(Void.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * The account email goes under "user" and the Facebook id under "fbuid"; no body is read.
     */
    public int createFacebookLink(String rciEmail, String fbUid) {
        return RCIApiRequest.post(getAbsoluteUrl(FACEBOOK_LINK_PATH))
                .param("user", rciEmail)
                .param("fbuid", fbUid)
                .responseType(Void.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
    
    /**
     * Sends only id and shareable, and reads the returned user from "user".
     */
    public int updateUser(SYVUser user) {
        return RCIApiRequest.post(getAbsoluteUrl(UPDATE_USER_PATH))
                .param("id", user.getId())
                .param("shareable", user.getShareable())
                .responseData("user")
                .responseType(SYVUser.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * No parameters are sent and no body is read.
     */
    public int logout() {
        return RCIApiRequest.post(getAbsoluteUrl(LOGOUT_PATH))
                .responseType(Void.class)
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Sends the username under "email"; createUser sends the same two fields to a different path
     * and reads the same "user" field.
     */
    public int login(String username, String password) {
        return RCIApiRequest.post(getAbsoluteUrl(LOGIN_PATH))
                .param("email", username)
                .param("password", password)
                .responseType(SYVUser.class)
                .responseData("user")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    public int createUser(String username, String password) {
        return RCIApiRequest.post(getAbsoluteUrl(CREATE_USER_PATH))
                .param("email", username)
                .param("password", password)
                .responseType(SYVUser.class)
                .responseData("user")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }

    /**
     * Sends no parameters and reads the current user from the "user" field of the response.
     */
    public int isLoggedIn() {
        return RCIApiRequest.post(getAbsoluteUrl(LOGGED_IN_PATH))
                .responseType(SYVUser.class)
                .responseData("user")
                .eventBus(getEventBus())
                .networkDispatcher(getNetworkDispatcher())
                .execute();
    }
}
