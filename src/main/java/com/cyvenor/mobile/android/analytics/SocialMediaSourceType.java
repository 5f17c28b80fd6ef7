/*
 * Lists social media targets, each with the label getUserShareSyvAlbumScreen records as its
 * link-name prop.
 */
package com.cyvenor.mobile.android.analytics;

public enum SocialMediaSourceType {
    FACEBOOK("Facebook"),
    PINTEREST("Pinterest"),
    EMAIL("Email"),
    TWITTER("Twitter");

    private final String value;

    SocialMediaSourceType(String value) {
        this.value = value;
    }

    public String getValue() {

        return value;
    }
}
