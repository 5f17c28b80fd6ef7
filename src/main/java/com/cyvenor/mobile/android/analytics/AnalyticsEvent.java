/*
 * Defines the Adobe context-data keys and ids the app reports, plus a small builder for one
 * event's key/value map. Keys are formed by joining a prefix with a numeric id: &&c for props, &&v
 * for eVars and event for values of the &&events key, so prop 22 becomes &&c22 and event 59
 * becomes event59. Several KEY_ constants reuse ID_ numbers, so a prop and an eVar can share an
 * index. An instance starts empty or with one event, gains props and eVars through chained addProp
 * and addEvar calls, and hands its live map to AdobeAnalyticsWrapper, which merges it into tracked
 * states.
 */
package com.cyvenor.mobile.android.analytics;

import java.util.HashMap;

public class AnalyticsEvent {

    /**
     * Holds every key the event will send; it is never null, because both constructors create it.
     */
    private HashMap<String, Object> mHashMap;

    public static final int ID_PROP_DESTINATION = 1;
    public static final int ID_PROP_EXPERIENCE = 5;
    public static final int ID_PROP_NUMBER_OF_SEARCH_RESULTS = 14;
    public static final int ID_PROP_SEARCH_KEYWORD = 15;
    public static final int ID_PROP_COUNTRY_OF_RESIDENCE = 19;
    public static final int ID_PROP_LANGUAGE_CODE = 20;
    public static final int ID_PROP_MEMBER_ID = 21;
    public static final int ID_PROP_BRAND_NAME = 22;
    public static final int ID_PROP_SOCIAL_MEDIA_LINK_NAME = 23;
    public static final int ID_PROP_APPLICATION = 24;
    public static final int ID_PROP_LOCALE = 30;

    public static final int ID_PROP_COOKIE_PRESENCE = 47;
    public static final int ID_PROP_SERVICE_OR_OFFICE_CODE = 75;

    public static final int ID_EVENT_MEMBER_ID = 32;
    public static final int ID_EVENT_MEMBER_TYPE = 33;
    public static final int ID_EVENT_SOCIAL_MEDIA_SHARE = 34;
    public static final int ID_EVAR_SHARED_TO_FACEBOOK_RESORT_CODE = 48;
    public static final int ID_EVENT_VIDEO_OPEN = 35;
    public static final int ID_EVAR_VIDEO_ID = 46;

    public static final int ID_EVENT_LOG_IN = 20;
    public static final int ID_EVENT_ALBUM_CREATE_ON_VALID_LOCATION = 68;
    public static final int ID_EVENT_ALBUM_CREATE_ON_NOT_VALID_LOCATION = 67;

    public static final int ID_EVENT_BROWSE_BY_DESTINATION_OPEN = 63;
    public static final int ID_EVENT_SHARE_YOUR_VACATION_SECTION = 64;
    public static final int ID_EVENT_RESORTS_COMPARE = 66;
    public static final int ID_EVENT_RESORT_DETAILS = 65;

    public static final int ID_EVENT_LOYAL_USER = 61;


    public static final int ID_EVENT_APP_START = 59;
    public static final int ID_EVENT_APP_PAUSE_OR_STOP = 60;

    /**
     * POINTS and WEEKS are sent as values of the segment eVar33, while POW and WOW become the
     * shared segment inside page names.
     */
    public static final String VALUE_PROP_APPLICATION_POINTS = "POINTS";
    public static final String VALUE_PROP_APPLICATION_WEEKS = "WEEKS";
    public static final String VALUE_PROP_APPLICATION_WOW = "WOW";
    public static final String VALUE_PROP_APPLICATION_POW = "POW";

    public static final String VALUE_PROP_BRAND = "RCI";

    public static final int ID_EVAR_SERVICE_OR_OFFICE_CODE = 59;
    public static final int ID_EVAR_TIER_LEVEL = 57;


    /**
     * These prefixes are private; the public KEY_ constants expose them so callers can build keys
     * such as &&v33 for the segment eVar.
     */
    private static final String PREFIX_CHANNEL_STRING = "&&ch";
    private static final String PREFIX_PROP_STRING = "&&c";
    private static final String PREFIX_E_VAR_STRING = "&&v";
    private static final String PREFIX_EVENT_STRING = "event";
    private static final String KEY_EVENT_STRING = "&&events";


    public static final String KEY_PAGENAME_STRING = "&&pageName";
    public static final String KEY_CHANNEL_STRING = PREFIX_CHANNEL_STRING;
    public static final String KEY_EVENTS_STRING = KEY_EVENT_STRING;
    /**
     * Each event key is the word event followed by an id, e.g. KEY_EVENT_APPSTART is event59 and
     * KEY_EVENT_LOGIN is event20.
     */
    public static final String KEY_EVENT_APPSTART = PREFIX_EVENT_STRING + ID_EVENT_APP_START;
    public static final String KEY_EVENT_LOGIN = PREFIX_EVENT_STRING + ID_EVENT_LOG_IN;
    public static final String KEY_EVENT_SYV = PREFIX_EVENT_STRING + ID_EVENT_SOCIAL_MEDIA_SHARE;
    public static final String KEY_EVENT_VIDEO_OPENED = PREFIX_EVENT_STRING + ID_EVENT_VIDEO_OPEN;
    public static final String KEY_EVENT_RESORTDETAIL = PREFIX_EVENT_STRING + ID_EVENT_RESORT_DETAILS;
    public static final String KEY_EVENT_EXPRESULT = PREFIX_EVENT_STRING + ID_PROP_DESTINATION;
    public static final String KEY_EVENT_EXPSEARCH = PREFIX_EVENT_STRING + ID_EVENT_BROWSE_BY_DESTINATION_OPEN;
    public static final String KEY_EVENT_RESORTCOMPARE = PREFIX_EVENT_STRING + ID_EVENT_RESORTS_COMPARE;

    /**
     * The video events use the literal ids 32 and 36 to 39 rather than ID_ constants.
     */
    public static final String KEY_EVENT_VIDEO_CLICKED = PREFIX_EVENT_STRING + 32;
    public static final String KEY_EVENT_VIDEO_HALF_COMPLETED = PREFIX_EVENT_STRING + 37;
    public static final String KEY_EVENT_VIDEO_QUARTER_COMPLETED = PREFIX_EVENT_STRING + 36;
    public static final String KEY_EVENT_VIDEO_THREE_QUARTERS_COMPLETED = PREFIX_EVENT_STRING + 38;
    public static final String KEY_EVENT_VIDEO_COMPLETED = PREFIX_EVENT_STRING + 39;

    public static final String KEY_PROP_STRING = PREFIX_PROP_STRING;
    public static final int KEY_PROPERTY_Destination = ID_PROP_DESTINATION;
    public static final int KEY_PROPERTY_Experience = ID_PROP_EXPERIENCE;
    public static final int KEY_PROPERTY_COUNTRY = ID_PROP_COUNTRY_OF_RESIDENCE;
    public static final int KEY_PROPERTY_LANGUAGE = ID_PROP_LANGUAGE_CODE;
    public static final int KEY_PROPERTY_LOCALE = ID_PROP_LOCALE;
    public static final int KEY_PROPERTY_BRAND = ID_PROP_BRAND_NAME;

    public static final String KEY_PRODUCTS_STRING = "&&products";

    public static final String KEY_EVAR_STRING = PREFIX_E_VAR_STRING;
    public static final int KEY_EVAR_Destination = ID_PROP_DESTINATION;
    public static final int KEY_EVAR_Experience = ID_PROP_EXPERIENCE;
    public static final int KEY_EVAR_ResultCount = ID_PROP_NUMBER_OF_SEARCH_RESULTS;
    public static final int KEY_EVAR_COUNTRY = 27;
    public static final int KEY_EVAR_LANGUAGE = 40;
    public static final int KEY_EVAR_BRAND = 34;
    public static final int KEY_EVAR_SEGMENT = ID_EVENT_MEMBER_TYPE;
    public static final int KEY_EVAR_VIDEO_TITLE = ID_PROP_COOKIE_PRESENCE;
    public static final int KEY_EVAR_VERSION = 56;
    public static final int KEY_EVAR_OS = 76;
    public static final int KEY_EVAR_CompareFavorite = 70;

    /**
     * Plain strings used inside page names and values, not as keys.
     */
    public static final String KEY_videoPlay = "VideoPlay";

    public static final String KEY_favorite = "Favorite";
    public static final String KEY_compare = "Compare";
    public static final String KEY_SHAREYOURLOCATION = "SearchVacation";
    public static final String KEY_CHECK_AVAILABILITY = "CheckAvailability";

    public static final String TAG_APP_STRING_Pcase = "App";
    public static final String TAG_APP_STRING = "APP";
    public static final String TAG_AppStart_STRING = "AppStart";
    public static final String TAG_OS_STRING = "Android";

    /**
     * The &&server key, which the wrapper's video call sets.
     */
    public static final String TAG_SERVER_STRING = "&&server";

    //promo code for Search for Your Next Vacation functionality
    public static final String TAG_PROMO_SEARCH = "MRCH10001756";
    /**
     * Sent as eVar24 by the wrapper's availability call, in the same way TAG_PROMO_SEARCH is sent
     * by the vacation search call.
     */
    public static final String TAG_PROMO_CHECK_AVAILABILITY = "MRCH10001757";

    /**
     * Method that will return the hashmap representation of this event
     *
     * @return - HashMap representing the class
     */
    public HashMap<String, Object> getHashedRepresentation() {
        // Returns the backing map itself, not a copy, so any entries the caller adds or removes
        // change this event too.
        return mHashMap;
    }

    /**
     * Constructor that creates an empty event
     */
    public AnalyticsEvent() {

        mHashMap = new HashMap<>();
    }


    public AnalyticsEvent(int id) {
        mHashMap = new HashMap<>();
        // Starts the map with the events key, e.g. new AnalyticsEvent(65) gives &&events =
        // event65; addEvar and addProp never touch that key.
        mHashMap.put(KEY_EVENTS_STRING, PREFIX_EVENT_STRING + id);

    }

    /**
     * Method that will set an eVAR key value pair
     *
     * @param eVar  - The Adobe eVAR id
     * @param value - The value
     * @return - The current reference to {@link AnalyticsEvent}
     */
    public AnalyticsEvent addEvar(int eVar, String value) {

        // A null value is ignored and leaves any earlier value for that key; a second call with
        // the same id replaces the first value.
        if (value != null) {
            String key = PREFIX_E_VAR_STRING + eVar;
            mHashMap.put(key, value);
        }
        return this;
    }

    /**
     * Method that will set a prop key value pair
     *
     * @param prop  - The Adobe prop id
     * @param value - The value
     * @return - The current reference to {@link AnalyticsEvent}
     */
    public AnalyticsEvent addProp(int prop, String value) {

        // Works like addEvar but with the &&c prefix, e.g. addProp(22, VALUE_PROP_BRAND) stores
        // &&c22 = RCI.
        if (value != null) {
            String key = PREFIX_PROP_STRING + prop;
            mHashMap.put(key, value);
        }
        return this;
    }

}
