/*
 * Sends screen and action tracking to the Adobe Mobile SDK by turning app screens, searches,
 * logins and video plays into a state name plus a map of context-data keys built from
 * AnalyticsEvent constants. initialize creates a single instance and getInstance returns it; that
 * instance keeps the context used to resolve AnalyticsScreen string resources. The static
 * segmentName is shared by every method: it reads as VIS until trackLogin sets POW or WOW, and
 * setLogoff puts it back to VIS. Every track method ends in Analytics.trackState, many of them
 * with a page name of the form APP:segment:channel:screen and after logging that name through
 * TrackingHelper.
 */
package com.cyvenor.mobile.android.analytics;

import android.content.Context;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.cyvenor.mobile.android.BuildConfig;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;
import com.cyvenor.mobile.android.models.RCIUser;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.TrackingHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdobeAnalyticsWrapper {

    /**
     * Stays null until initialize runs, so getInstance returns null if it is called before the
     * application's onCreate.
     */
    private static AdobeAnalyticsWrapper instance;
    /**
     * Static, so it is shared by all calls and outlives the instance; the empty start value means
     * no login has been tracked, and getSegment reads that as VIS.
     */
    private static String segmentName = "";
    private Context mContext;

    /**
     * Hands the context to the Adobe Config before anything is tracked; each direct construction
     * sets that Config context again.
     */
    public AdobeAnalyticsWrapper(Context context) {
        this.mContext = context;
        Config.setContext(mContext);
    }

    public static synchronized AdobeAnalyticsWrapper getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls keep the first context and ignore the
     * one they are given.
     */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AdobeAnalyticsWrapper(context);
        }
    }

    public void resumeCollectingData() {
        Config.collectLifecycleData();
    }

    public void pauseCollectingData() {

        // Lifecycle collection is paused only while TrackingHelper.isPermissionAsked() returns
        // false; otherwise this call does nothing.
        if (!TrackingHelper.isPermissionAsked())
            Config.pauseCollectingLifecycleData();

    }

    /**
     * Passes the map to Adobe unchanged; trackAppStart, trackScreen, trackStopScreen,
     * trackSearchForYourNextVacation and trackCheckAvailability go through here, while the other
     * methods call Analytics.trackState directly.
     */
    public void trackState(String state, Map<String, Object> data) {
        Analytics.trackState(state, data);
    }

    public void trackAppStart() {
        // With the default segment the name is APP:VIS:AppStart: with a trailing colon and no
        // screen part.
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + AnalyticsEvent.TAG_AppStart_STRING + ":";
        HashMap<String, Object> data = new HashMap<>();
        // Country and language both get language_country from the default locale, e.g. en_US for
        // English (United States); the locale prop below uses Locale.toString, which gives the
        // same en_US for that locale.
        data.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_COUNTRY, Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        data.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_LANGUAGE, Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        data.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_BRAND, AnalyticsEvent.TAG_APP_STRING);
        data.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_LOCALE, Locale.getDefault().toString());
        data.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_APPSTART);
        data.put(AnalyticsEvent.KEY_CHANNEL_STRING, AnalyticsEvent.TAG_AppStart_STRING);
        data.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);
        data.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_COUNTRY, Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        data.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_BRAND, AnalyticsEvent.TAG_APP_STRING);
        data.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_LANGUAGE, Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        data.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_VERSION, BuildConfig.VERSION_NAME + "." + BuildConfig.VERSION_CODE);
        data.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_OS, AnalyticsEvent.TAG_OS_STRING);
        TrackingHelper.log(pageName);
        trackState(pageName, data);

    }

    public void trackScreen(AnalyticsScreen screen) {

        // Both resource ids must resolve in the stored context; a channel id of -1 means the
        // screen has no channel and no channel key is sent.
        String screenName = getContext().getString(screen.getNameResourceId());
        HashMap<String, Object> hashedEvent = null;

        if (screen.getChannelResourceId() != -1) {
            String channelName = getContext().getString(screen.getChannelResourceId());
            hashedEvent = new HashMap<>();
            hashedEvent.put(AnalyticsEvent.KEY_CHANNEL_STRING, channelName);
        }

        // When a channel map exists, the event's entries are copied into it and win on equal keys;
        // without one, the event's own map is passed on, and with neither channel nor event the
        // data stays null.
        if (screen.getEvent() != null) {
            if (hashedEvent != null) {
                hashedEvent.putAll(screen.getEvent().getHashedRepresentation());
            } else {
                hashedEvent = screen.getEvent().getHashedRepresentation();
            }
        }
        TrackingHelper.log(screenName);
        trackState(screenName, hashedEvent);
    }

    public void trackStopScreen(AnalyticsScreen screen) {
        String screenName = getContext().getString(screen.getNameResourceId());
        HashMap<String, Object> hashedEvent = new HashMap<>();
        // Unlike trackScreen, the stop call always sends channel Home and an AppStop page name
        // built from the current segment, while the state itself is named after the screen; the
        // screen's event entries are copied last, so they override both keys.
        hashedEvent.put(AnalyticsEvent.KEY_CHANNEL_STRING, "Home");
        hashedEvent.put(AnalyticsEvent.KEY_PAGENAME_STRING,
                AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + "AppStop" + ":");

        if (screen.getEvent() != null) {
            hashedEvent.putAll(screen.getEvent().getHashedRepresentation());
        }
        trackState(screenName, hashedEvent);
    }

    /**
     * Turns the empty start value into VIS on first use; after trackLogin it returns POW or WOW
     * until setLogoff runs.
     */
    private String getSegment() {

        if (segmentName.equals("")) {
            segmentName = "VIS";
        }
        return segmentName;
    }

    // Experience browsing reports the search event, destination browsing reports the page name
    public void trackBrowse(AnalyticsScreen screen, AnalyticsScreen parent, String value, Boolean isEvent) {
        // The channel comes from the parent screen's name; the value goes into the prop and the
        // eVar of the same index, 5 for experiences and 1 for destinations.
        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);
        // isEvent is unboxed here, so it must not be null.
        if (isEvent) {
            event.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_EXPSEARCH);
            event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_Experience, value);
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_Experience, value);
        } else {
            event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_Destination, value);
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_Destination, value);
            event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);
        }
        TrackingHelper.log(pageName + " " + value);
        Analytics.trackState(pageName, event);
    }

    public void trackLogin(AnalyticsScreen screen, RCIUserDetails userDetails, RCIMemberType memberType) {

        String channel = getContext().getString(screen.getNameResourceId());

        // segmentName is set before the page name is built, so this call and every later one use
        // POW for POINTS members and WOW for any other member type, null included.
        if (memberType == RCIMemberType.POINTS) {
            segmentName = AnalyticsEvent.VALUE_PROP_APPLICATION_POW;
        } else {
            segmentName = AnalyticsEvent.VALUE_PROP_APPLICATION_WOW;
        }

        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + segmentName + ":" + channel + ":";
        HashMap<String, Object> event = new HashMap<>();
        Boolean isPointsUser = memberType == RCIMemberType.POINTS;

        // Points members are reported by lead ID and member tier, other members by subscriber ID
        // and tier type.
        event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.ID_PROP_MEMBER_ID, isPointsUser ? userDetails.getLeadID() : userDetails.getSubscriberID());
        event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.ID_PROP_APPLICATION, AnalyticsEvent.TAG_APP_STRING_Pcase);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_LOGIN);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVAR_TIER_LEVEL, isPointsUser ? userDetails.getMemberTier() : userDetails.getMemberTierType());
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVENT_MEMBER_ID, isPointsUser ? userDetails.getLeadID() : userDetails.getSubscriberID());
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, isPointsUser ? AnalyticsEvent.VALUE_PROP_APPLICATION_POINTS : AnalyticsEvent.VALUE_PROP_APPLICATION_WEEKS);
        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, getSegment());

        Analytics.trackState(pageName, event);

    }

    public void setLogoff() {
        // Only resets the shared segment to VIS; nothing is sent to Adobe.
        segmentName = "VIS";

    }

    public void trackDiscoverSearch(AnalyticsScreen screen, AnalyticsScreen parent, int resultCount, String keyword, String destination) {

        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());
        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);

        // A destination of exactly ":" is left out of the map; destination and keyword must both
        // be non-null, as both are dereferenced.
        if (!destination.equals(":")) {
            event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_Destination, destination);
        }

        // Commas become colons and brackets are removed, e.g. [Beach, Golf] becomes Beach: Golf,
        // with the space kept.
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_Experience, keyword.replace(",", ":").replace("[", "").replace("]", ""));

        // The result count goes to eVar14 for every screen except SEARCH, as an Integer rather
        // than a string.
        if (screen != AnalyticsScreen.SEARCH)
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_ResultCount, resultCount);

        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, getSegment());

        TrackingHelper.log(pageName);
        Analytics.trackState(pageName, event);
    }

    /**
     * Always sends KEY_EVENT_EXPRESULT with the result count in eVar14; the experience prop and
     * eVar5 are added only when isExperienceSelected is true.
     */
    public void trackExperienceDestinationSearch(AnalyticsScreen screen, AnalyticsScreen parent, String destinationName, String experienceName, int resultCount, boolean isExperienceSelected) {

        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_EXPRESULT);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);

        if (isExperienceSelected) {
            event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_Experience, destinationName);
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_Experience, destinationName);
        }

        event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_Destination, experienceName);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_Destination, experienceName);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_ResultCount, resultCount);

        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);

        TrackingHelper.log(pageName);
        Analytics.trackState(pageName, event);
    }

    public void trackExperienceSearch(AnalyticsScreen screen, AnalyticsScreen parent, String experienceName) {

        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        HashMap<String, Object> event = new HashMap<>();
        // Builds the same page name and channel as the other browse calls and sends the
        // browse-open event63 with the experience name in prop5 and eVar5.
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_EXPSEARCH);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);

        event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.KEY_PROPERTY_Experience, experienceName);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_Experience, experienceName);

        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);

        TrackingHelper.log(pageName);
        Analytics.trackState(pageName, event);
    }

    public void trackResortDetail(AnalyticsScreen screen, AnalyticsScreen parent, String destinationName, String eventName) {
        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        HashMap<String, Object> event = new HashMap<>();
        // The events value is the caller's string as given, and the products key carries
        // destinationName.
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, eventName);
        event.put(AnalyticsEvent.KEY_PRODUCTS_STRING, destinationName);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);
        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);

        TrackingHelper.log(pageName);
        Analytics.trackState(pageName, event);
    }

    public void trackSYV(AnalyticsScreen screen, AnalyticsScreen parent, VisitorKind visitorKind) {
        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_SYV);
        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, getSegment());
        // prop47 gets visitorKind.getValue(), so visitorKind must be non-null.
        event.put(AnalyticsEvent.KEY_PROP_STRING + AnalyticsEvent.ID_PROP_COOKIE_PRESENCE, visitorKind.getValue());

        Analytics.trackState(pageName, event);
    }

    public void trackResortSetCompareFavorite(AnalyticsScreen screen, AnalyticsScreen parent, String destinationName, boolean isFavoriteSelected) {

        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, AnalyticsEvent.KEY_EVENT_RESORTCOMPARE);
        event.put(AnalyticsEvent.KEY_PRODUCTS_STRING, destinationName);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);

        // The event is always event66; eVar70 records Favorite when the flag is set and Compare
        // otherwise.
        if (isFavoriteSelected) {
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_CompareFavorite, AnalyticsEvent.KEY_favorite);
        } else {
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_CompareFavorite, AnalyticsEvent.KEY_compare);
        }

        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, getSegment());

        Analytics.trackState(pageName, event);

    }

    public void trackPageName(AnalyticsScreen screen, AnalyticsScreen parent) {
        String channel = getContext().getString(parent.getNameResourceId());
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + channel + ":" + getContext().getString(screen.getNameResourceId());

        // Sends only page name, channel and segment, with no events key.
        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, channel);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, getSegment());

        TrackingHelper.log(pageName);
        Analytics.trackState(pageName, event);
    }

    public void trackVideoPlay(String title, String videoCompletedEvent) {

        // For title T and the default segment, the state is APP:VIS:VideoPlay:T; the events value
        // is whatever completion event the caller passes, such as one of the KEY_EVENT_VIDEO_
        // constants.
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + AnalyticsEvent.KEY_videoPlay + ":" + title;

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.TAG_SERVER_STRING, AnalyticsEvent.KEY_videoPlay + "," + AnalyticsEvent.KEY_videoPlay);
        event.put(AnalyticsEvent.KEY_CHANNEL_STRING, AnalyticsEvent.KEY_videoPlay);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, getSegment());
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_VIDEO_TITLE, title);
        event.put(AnalyticsEvent.KEY_EVENTS_STRING, videoCompletedEvent);

        Analytics.trackState(pageName, event);


    }

    public void trackSignInBox(){

        // The segment is fixed to VIS here rather than read from segmentName, giving
        // APP:VIS:Login:Home whatever the login state.
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + "VIS" + ":" + "Login" + ":" + "Home";

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);

        Analytics.trackState(pageName, event);
    }

    public void trackLoginError(){

        // Also fixed to VIS, so this page name is always APP:VIS:Login:Error.
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + "VIS" + ":" + "Login" + ":" + "Error";

        HashMap<String, Object> event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_PAGENAME_STRING, pageName);

        Analytics.trackState(pageName, event);
    }

    public void trackSearchForYourNextVacation(){

        // Gives APP:segment:SearchVacation: with the promo code in eVar24.
        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + AnalyticsEvent.KEY_SHAREYOURLOCATION + ":";
        HashMap<String, Object> event;
        // Requires RCIUserManager to hold a user with details, as both are read directly; the tier
        // always comes from getMemberTier.
        Boolean isPointsUser = RCIUserManager.getInstance().getUser().getMemberType() == RCIMemberType.POINTS;
        event = new HashMap<>();
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_PROP_APPLICATION, AnalyticsEvent.TAG_PROMO_SEARCH);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVENT_MEMBER_ID, isPointsUser ? RCIUserManager.getInstance().getUser().getUserDetails().getLeadID() : RCIUserManager.getInstance().getUser().getUserDetails().getSubscriberID());
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, isPointsUser ? AnalyticsEvent.VALUE_PROP_APPLICATION_POINTS : AnalyticsEvent.VALUE_PROP_APPLICATION_WEEKS);
        event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVAR_TIER_LEVEL, RCIUserManager.getInstance().getUser().getUserDetails().getMemberTier());
        TrackingHelper.log(pageName);
        trackState(pageName, event);
    }

    public void trackCheckAvailability(){

        String pageName = AnalyticsEvent.TAG_APP_STRING + ":" + getSegment() + ":" + AnalyticsEvent.KEY_CHECK_AVAILABILITY + ":";
        HashMap<String, Object> event = new HashMap<>();

        // With no user, the event still carries the promo code, with empty member ID and tier and
        // segment VIS; a user without details gets an empty ID and tier but still a POINTS or
        // WEEKS segment.
        RCIUser user = RCIUserManager.getInstance().getUser();

        if (user != null) {

            Boolean isPointsUser = user.getMemberType() == RCIMemberType.POINTS;
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_PROP_APPLICATION, AnalyticsEvent.TAG_PROMO_CHECK_AVAILABILITY);
            if (user.getUserDetails() != null) {
                event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVENT_MEMBER_ID, isPointsUser ? user.getUserDetails().getLeadID() : user.getUserDetails().getSubscriberID());
                event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVAR_TIER_LEVEL, user.getUserDetails().getMemberTier());
            } else {
                event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVENT_MEMBER_ID, "");
                event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVAR_TIER_LEVEL, "");
            }
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, isPointsUser ? AnalyticsEvent.VALUE_PROP_APPLICATION_POINTS : AnalyticsEvent.VALUE_PROP_APPLICATION_WEEKS);

        } else {
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_PROP_APPLICATION, AnalyticsEvent.TAG_PROMO_CHECK_AVAILABILITY);
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVENT_MEMBER_ID, "");
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.KEY_EVAR_SEGMENT, "VIS");
            event.put(AnalyticsEvent.KEY_EVAR_STRING + AnalyticsEvent.ID_EVAR_TIER_LEVEL, "");
        }
        TrackingHelper.log(pageName);
        trackState(pageName, event);

    }

    /**
     * Returns the context given at construction, which every track method uses to resolve
     * AnalyticsScreen strings.
     */
    public Context getContext() {

        return mContext;
    }
}
