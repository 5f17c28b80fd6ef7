package com.cyvenor.mobile.android.views.syv.social;

/**
 * A connected account that can also post text with a link.
 */
public interface SocialNetwork extends ConnectedAccount {
    void share(String text, String url);
}
