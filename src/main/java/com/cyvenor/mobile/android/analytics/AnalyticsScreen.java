/*
 * Models tracked screens for analytics. Each screen holds a string resource id for its name, an
 * optional channel resource id, and an AnalyticsEvent carrying the event id, eVars and props to
 * report with it. Screens are fixed shared constants built by private constructors. The static
 * factory methods build a fresh event, attach it to one of those constants with setEvent and
 * return that same constant. Because the constants are shared, a factory call replaces whatever
 * event an earlier call left on the same screen, and any holder of that constant sees the new
 * event.
 */
package com.cyvenor.mobile.android.analytics;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;

public class AnalyticsScreen {

    private int mNameResourceId = -1;
    /**
     * Stays -1 for screens built with the one-argument constructor, such as HOMEPAGE, so -1 from
     * getChannelResourceId means no channel was given.
     */
    private int mChannelResourceId = -1;
    /**
     * Null until the three-argument constructor, setEvent or a factory method assigns it; each
     * assignment replaces the previous event rather than merging with it.
     */
    private AnalyticsEvent mEvent;

    /**
     * Constants built with two resource ids also carry a channel: SEARCH_RESULTS pairs its name
     * with the search channel, while HOMEPAGE keeps channel -1.
     */
    public static final AnalyticsScreen HOMEPAGE = new AnalyticsScreen(R.string.homepage);
    public static final AnalyticsScreen SEARCH_RESULTS = new AnalyticsScreen(R.string.search_results, R.string.channel_search);
    public static final AnalyticsScreen EXPERIENCE_LISTING = new AnalyticsScreen(R.string.experience_listing, R.string.channel_experiences);
    public static final AnalyticsScreen EXPERIENCE_LANDING = new AnalyticsScreen(R.string.experience_landing, R.string.channel_experiences);
    public static final AnalyticsScreen DESTINATION_LISTING = new AnalyticsScreen(R.string.destination_listing, R.string.channel_destinations);
    public static final AnalyticsScreen DESTINATION_LANDING = new AnalyticsScreen(R.string.destination_landing, R.string.channel_destinations);
    public static final AnalyticsScreen RESORT_DETAILS = new AnalyticsScreen(R.string.resort_details, R.string.channel_resorts);
    public static final AnalyticsScreen BROWSE_AND_DISCOVER = new AnalyticsScreen(R.string.browse_and_discover);
    public static final AnalyticsScreen COMPARE_RESORTS = new AnalyticsScreen(R.string.compare_resorts, R.string.channel_resorts);
    public static final AnalyticsScreen FAVORITE_RESORTS = new AnalyticsScreen(R.string.favorite_resorts, R.string.channel_resorts);
    public static final AnalyticsScreen TRACKLOGIN = new AnalyticsScreen(R.string.login);
    public static final AnalyticsScreen TRACKMENU = new AnalyticsScreen(R.string.menu);
    public static final AnalyticsScreen SEARCH = new AnalyticsScreen(R.string.search);
    public static final AnalyticsScreen RESULT = new AnalyticsScreen(R.string.result);
    public static final AnalyticsScreen RESORT = new AnalyticsScreen(R.string.resort);
    public static final AnalyticsScreen SYV = new AnalyticsScreen(R.string.syv);
    public static final AnalyticsScreen OVERVIEW = new AnalyticsScreen(R.string.overview);
    public static final AnalyticsScreen DETAIL = new AnalyticsScreen(R.string.detail);
    public static final AnalyticsScreen GETTING_AROUND = new AnalyticsScreen(R.string.gettingaround);
    public static final AnalyticsScreen RELATED_CONTENT = new AnalyticsScreen(R.string.related_content);
    public static final AnalyticsScreen WEATHER = new AnalyticsScreen(R.string.weather);
    public static final AnalyticsScreen MAPVIEW = new AnalyticsScreen(R.string.map_view);
    /**
     * Same name resource as FAVORITE_RESORTS but built without a channel, so the two report the
     * same name with different channel ids (-1 here).
     */
    public static final AnalyticsScreen FAVORITE = new AnalyticsScreen(R.string.favorite_resorts);
    public static final AnalyticsScreen THINGS_TO_DO = new AnalyticsScreen(R.string.things_to_do);
    /**
     * Named by the app name resource; nine of the factory methods attach their event to this one
     * instance, so each of them overwrites the event set by the others.
     */
    public static final AnalyticsScreen GENERIC_APP_SCREEN = new AnalyticsScreen(R.string.app_name);

    private AnalyticsScreen(int nameResourceId) {
        mNameResourceId = nameResourceId;
    }

    private AnalyticsScreen(int nameResourceId, int channelResourceId) {
        mNameResourceId = nameResourceId;
        mChannelResourceId = channelResourceId;
    }

    /**
     * Sets the event at construction, unlike the other two constructors, which leave it null until
     * setEvent.
     */
    private AnalyticsScreen(int nameResourceId, int channelResourceId, AnalyticsEvent event) {
        mNameResourceId = nameResourceId;
        mChannelResourceId = channelResourceId;
        mEvent = event;
    }

    public AnalyticsEvent getEvent() {
        return mEvent;
    }

    /**
     * Changes the event on this instance; since instances are the shared constants, the change
     * shows through every reference to that constant.
     */
    public void setEvent(AnalyticsEvent event) {
        this.mEvent = event;

    }

    public int getNameResourceId() {
        return mNameResourceId;
    }

    public int getChannelResourceId() {
        return mChannelResourceId;
    }

    public static AnalyticsScreen getOnAppStartGenericScreen() {
        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_APP_START);
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * Same as the app-start factory but with the pause-or-stop event id; both use
     * GENERIC_APP_SCREEN, so calling one replaces the event the other attached.
     */
    public static AnalyticsScreen getOnAppStopGenericScreen() {
        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_APP_PAUSE_OR_STOP);
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * Builds the log-in event from the user's details, choosing some fields by member type; most
     * chained calls dereference userDetails, so a null one throws NullPointerException.
     */
    public static AnalyticsScreen getLoginScreen(RCIUserDetails userDetails, RCIMemberType memberType){
        // Only RCIMemberType.POINTS counts as a points member; any other type, and a null
        // memberType, takes the other branches.
        boolean isPointsMember = (memberType == RCIMemberType.POINTS);
        // A points member gets getMemberTier as tier eVar, getSubscriberID as member id and
        // VALUE_PROP_APPLICATION_POW; anyone else gets getMemberTierType, getLeadID and
        // VALUE_PROP_APPLICATION_WOW. The locale goes out as both language-code and locale props,
        // and the servicing office code as both an eVar and a prop.
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_LOG_IN)
                .addEvar(AnalyticsEvent.ID_EVAR_TIER_LEVEL, isPointsMember?userDetails.getMemberTier():userDetails.getMemberTierType())
                .addEvar(AnalyticsEvent.ID_EVAR_SERVICE_OR_OFFICE_CODE, userDetails.getServicingOfficeCode())
                .addProp(AnalyticsEvent.ID_PROP_COUNTRY_OF_RESIDENCE, userDetails.getIsoCountryCode())
                .addProp(AnalyticsEvent.ID_PROP_LANGUAGE_CODE, userDetails.getLocale())
                .addProp(AnalyticsEvent.ID_PROP_MEMBER_ID, isPointsMember?userDetails.getSubscriberID():userDetails.getLeadID())
                .addProp(AnalyticsEvent.ID_PROP_BRAND_NAME, AnalyticsEvent.VALUE_PROP_BRAND)
                .addProp(AnalyticsEvent.ID_PROP_APPLICATION, isPointsMember?AnalyticsEvent.VALUE_PROP_APPLICATION_POW:AnalyticsEvent.VALUE_PROP_APPLICATION_WOW)
                .addProp(AnalyticsEvent.ID_PROP_LOCALE, userDetails.getLocale())
                .addProp(AnalyticsEvent.ID_PROP_SERVICE_OR_OFFICE_CODE, userDetails.getServicingOfficeCode());

        // The log-in event is attached to the shared generic screen, not to TRACKLOGIN.
        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);

        return analyticsScreen;
    }

    /**
     * Attaches the browse-by-destination-open event to DESTINATION_LISTING, whose channel is the
     * destinations channel.
     */
    public static AnalyticsScreen getDestinationsListScreen() {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_BROWSE_BY_DESTINATION_OPEN);

        AnalyticsScreen analyticsScreen = DESTINATION_LISTING;

        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * Attaches the resort-details event to RESORT_DETAILS, which reports under the resorts
     * channel.
     */
    public static AnalyticsScreen getResortDetailsScreen() {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_RESORT_DETAILS);

        AnalyticsScreen analyticsScreen = RESORT_DETAILS;

        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    public static AnalyticsScreen getCompareResortsScreen() {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_RESORTS_COMPARE);

        AnalyticsScreen analyticsScreen = COMPARE_RESORTS;

        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * The title argument is stored under the video-id eVar, so the string the caller passes
     * becomes the reported id.
     */
    public static AnalyticsScreen getVideoPlayerScreen(String title) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_VIDEO_OPEN)
            .addEvar(AnalyticsEvent.ID_EVAR_VIDEO_ID, title)
            ;
        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    public static AnalyticsScreen getSearchResultsScreen(String term, int resultsCount){
        // Uses the no-argument AnalyticsEvent constructor, so this event carries only props; the
        // count is sent as decimal text, e.g. 12 results becomes "12".
        AnalyticsEvent event = new AnalyticsEvent()
            .addProp(AnalyticsEvent.ID_PROP_SEARCH_KEYWORD, term)
            .addProp(AnalyticsEvent.ID_PROP_NUMBER_OF_SEARCH_RESULTS, String.valueOf(resultsCount));
        AnalyticsScreen analyticsScreen = SEARCH_RESULTS;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * The destination name is passed unchanged to the destination prop on DESTINATION_LANDING.
     */
    public static AnalyticsScreen getDestinationLandingScreen(String destinationName){
        AnalyticsEvent event = new AnalyticsEvent()
            .addProp(AnalyticsEvent.ID_PROP_DESTINATION, destinationName);

        AnalyticsScreen analyticsScreen = DESTINATION_LANDING;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * The argument is recorded under the experience prop, on EXPERIENCE_LANDING.
     */
    public static AnalyticsScreen getExperienceLandingScreen(String destinationName){
        AnalyticsEvent event = new AnalyticsEvent()
                .addProp(AnalyticsEvent.ID_PROP_EXPERIENCE, destinationName);

        AnalyticsScreen analyticsScreen = EXPERIENCE_LANDING;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    public static AnalyticsScreen getShareYourVacationsLandingScreen(){
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_SHARE_YOUR_VACATION_SECTION);

        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * Reuses the log-in event id, adding only the cookie-presence prop with the visitor label,
     * e.g. VisitorKind.NEW gives "New Visitor"; a null visitorKind throws NullPointerException.
     */
    public static AnalyticsScreen getShareYourVacationsLoginScreen(VisitorKind visitorKind){
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_LOG_IN)
                .addProp(AnalyticsEvent.ID_PROP_COOKIE_PRESENCE, visitorKind.getValue());

        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * The link-name prop gets the enum's label, e.g. SocialMediaSourceType.TWITTER gives
     * "Twitter".
     */
    public static AnalyticsScreen getUserShareSyvAlbumScreen(SocialMediaSourceType sourceType){
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_SOCIAL_MEDIA_SHARE)
                .addProp(AnalyticsEvent.ID_PROP_SOCIAL_MEDIA_LINK_NAME, sourceType.getValue());

        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    /**
     * This factory and the next differ only in event id: this one for album creation at a location
     * that is not valid, the next for one at a valid location.
     */
    public static AnalyticsScreen getUserCreateNewSyvNonRciAlbumScreen(){
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_ALBUM_CREATE_ON_NOT_VALID_LOCATION);

        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

    public static AnalyticsScreen getUserCreateNewSyvAlbumScreen(){
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsEvent.ID_EVENT_ALBUM_CREATE_ON_VALID_LOCATION);

        AnalyticsScreen analyticsScreen = GENERIC_APP_SCREEN;
        analyticsScreen.setEvent(event);
        return analyticsScreen;
    }

}
