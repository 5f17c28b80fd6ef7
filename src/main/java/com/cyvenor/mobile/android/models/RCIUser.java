package com.cyvenor.mobile.android.models;

import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;

/**
 * The member who signed in: the credentials used for the silent web login, and the account
 * details the server returned. Kept in the preferences as JSON.
 */
public class RCIUser {

    private String email;
    private String password;
    private RCIMemberType memberType;
    private RCIUserDetails userDetails;

    public RCIUser(String email, String password, RCIMemberType memberType) {
        this.email = email;
        this.password = password;
        this.memberType = memberType;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public RCIMemberType getMemberType() {
        return memberType;
    }

    public RCIUserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(RCIUserDetails userDetails) {
        this.userDetails = userDetails;
    }
}
