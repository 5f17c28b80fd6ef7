package com.cyvenor.mobile.android.api.model.syv;

/**
 * The signed-in Share Your Vacation user. Shareable is "Y" or "N".
 */
public class SYVUser {

    private String id;
    private String shareable;

    public String getId() {
        return id;
    }

    public String getShareable() {
        return shareable;
    }

    public void setShareable(String shareable) {
        this.shareable = shareable;
    }
}
