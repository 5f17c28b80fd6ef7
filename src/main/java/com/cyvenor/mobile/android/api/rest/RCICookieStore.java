package com.cyvenor.mobile.android.api.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android Cookie persistence backed by shared preferences.
 */
public class RCICookieStore implements CookieStore {

    /**
     * In-memory store from a fresh CookieManager. Shared preferences hold only cookie name/value
     * pairs.
     */
    private CookieStore store;
    private static final String LOGTAG = "RCIMCookieStore";
    private static final String SHARED_PREFS_NAME = "RCIMobileCookieSharedPrefs.prefs";
    private URI baseUrl;
    private final SharedPreferences sharedPrefs;

    private Map<String, Map<String, String>> mapCookies = new HashMap<>();

    public RCICookieStore(Context context, String URIBase) {

        // For the moment we make use of standard java Cookie management
        store = new CookieManager().getCookieStore();
        sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        // set the base URL for the endpoint upon which the cookies are
        // associated and restore the persisted cookies onto it

        try {
            // baseUrl must be set before add() runs below, because add() reads it. If URIBase does
            // not parse, nothing is restored and baseUrl stays null.
            baseUrl = new URI(URIBase);
            Map<String, ?> keys = sharedPrefs.getAll();
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                Log.d(LOGTAG, entry.getKey());

                // Restored cookies keep only name and value, with path "/", the base authority as
                // domain and version 0. Expiry and other attributes are not kept.
                HttpCookie aCookie = new HttpCookie(entry.getKey(), entry.getValue().toString());
                aCookie.setPath("/");
                aCookie.setDomain(baseUrl.getAuthority());
                aCookie.setVersion(0);
                // Going through add() passes each restored cookie to persistCookie, which skips
                // the write when the stored value already matches.
                add(baseUrl, aCookie);
            }
        } catch (URISyntaxException e) {
        }
    }

    /*
     * (non-Javadoc)
     * @see java.net.CookieStore#add(java.net.URI, java.net.HttpCookie)
     * Cookies for the base URL are also persisted to shared preferences.
     */
    @Override
    public void add(URI uri, HttpCookie cookie) {
        // The base-URL check in add() is a substring test of the whole base URL against the host.
        Log.i(LOGTAG, "add( " + uri.toString() + ", " + cookie.getName()
                + ")");
        store.add(uri, cookie);

        // only cookies from the base URL host get persisted; one the server deleted or let expire
        // is dropped from the preferences too
        if (baseUrl.toString().contains(uri.getHost())) {
            if (cookie.hasExpired()) {
                sharedPrefs.edit().remove(cookie.getName()).apply();
            } else {
                persistCookie(cookie);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see java.net.CookieStore#get(java.net.URI)
     */
    @Override
    public List<HttpCookie> get(URI arg0) {
        Log.i(LOGTAG, "get ( " + arg0.toString() + ")");
        List<HttpCookie> retrieved = store.get(arg0);
        for (HttpCookie current : retrieved) {
            Log.i(LOGTAG, current.getName());
        }

        return retrieved;
    }

    /*
     * (non-Javadoc)
     * @see java.net.CookieStore#removeAll()
     */
    @Override
    public boolean removeAll() {
        Log.i(LOGTAG, "removeAll()");
        // Clears memory only; persisted cookies come back when the store is next constructed.
        return store.removeAll();
    }

    /*
     * (non-Javadoc)
     * @see java.net.CookieStore#getCookies()
     */
    @Override
    public List<HttpCookie> getCookies() {
        Log.i(LOGTAG, "getCookies()");
        return store.getCookies();
    }

    /*
     * (non-Javadoc)
     * @see java.net.CookieStore#getURIs()
     */
    @Override
    public List<URI> getURIs() {
        Log.i(LOGTAG, "getURIs()");
        return store.getURIs();
    }

    /*
     * (non-Javadoc)
     * @see java.net.CookieStore#remove(java.net.URI, java.net.HttpCookie)
     */
    @Override
    public boolean remove(URI arg0, HttpCookie arg1) {
        Log.i(LOGTAG, "remove( " + arg0.toString() + ", " + arg1.getName() + ")");
        // Removes the cookie from memory only; its preference entry stays and is restored by the
        // next instance.
        return store.remove(arg0, arg1);
    }

    /**
     * This is a viral "just get it done" operation - and typical Android
     * best practice is to be avoided. At the same time it is important in the
     * app to persist the JSESSION id irrespective of app interruption or
     * torrid life cycles which are typically evident on mobile devices
     *
     * @param cookie
     */
    private void persistCookie(final HttpCookie cookie) {
        // Asynchronous save to disk so the caller is not blocked
        new Thread(new Runnable() {

            // Preference keys are cookie names alone, so same-named cookies from different paths
            // share one entry and the last write wins.
            public void run() {
                Log.d(LOGTAG, "in Runnable() saving cookie ");

                // Writes only when the name is absent or its value differs. apply() commits to
                // disk asynchronously.
                if (!sharedPrefs.contains(cookie.getName()) ||
                        !sharedPrefs.getString(cookie.getName(), "").equals(cookie.getValue())) {
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    editor.putString(cookie.getName(), cookie.getValue());
                    editor.apply();
                } else Log.d(LOGTAG, "cookies are equal. do nothing. ");

            }
        }).start();
    }
}
