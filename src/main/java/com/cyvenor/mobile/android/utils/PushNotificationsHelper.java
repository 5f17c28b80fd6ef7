/*
 * Provides one shared instance, created on first use, and holds attribute key names as private
 * constants. getInstance calls initialize itself, so callers need not call initialize first. Both
 * methods are synchronized on the class, so two threads cannot create two instances through them.
 */
package com.cyvenor.mobile.android.utils;

public class PushNotificationsHelper {
    private static final String TAG = PushNotificationsHelper.class.getSimpleName();
    private static PushNotificationsHelper instance;

    /**
     * Attribute keys mix their casing, as in FirstName next to memberTier, so each must be kept
     * exactly as written.
     */
    private static final String ATR_MEMBERTIER = "memberTier";
    private static final String ATR_CURRUSEYEAR_PTS = "currentUseYearPoints";
    private static final String ATR_MEMBERTIER_TYPE = "memberTierType";
    private static final String ATR_USE_YEAR_START_DATE = "useYearStartDate";
    private static final String ATR_USE_YEAR_END_DATE = "useYearEndDate";
    private static final String ATR_PAID_THRU_DATE = "paidThruDate";
    private static final String ATR_EMAIL = "email";
    private static final String ATR_FIRST_NAME = "FirstName";
    private static final String ATR_LAST_NAME = "LastName";
    private static final String ATR_TERM_EXP_DATE = "termExpirationDate";
    private static final String ATR_ISOCOUNTRY_CODE = "isoCountryCode";
    private static final String ATR_CURRENCY_CODE = "currencyCode";
    private static final String ATR_CURRENCY_DESC = "currencyDesc";
    private static final String ATR_MEMBER_UID = "memberUID";
    private static final String ATR_SUBSCRIBERID = "subscriberID";
    private static final String ATR_ELIGOFFERS_CNT = "eligibleOffersCount";
    private static final String ATR_ELIGDEPOSIT_CNT = "eligibleDepositsCount";
    private static final String ATR_LEADID = "leadID";
    private static final String ATR_MEMBERSHIP_TYPE = "membershipType";

    public static synchronized PushNotificationsHelper getInstance() {
        initialize();
        return instance;
    }

    public static synchronized void initialize() {
        // The null check makes repeated calls reuse the first instance.
        if (instance == null) {
            instance = new PushNotificationsHelper();
        }
    }

    /**
     * Public, so code can still create more instances outside getInstance.
     */
    public PushNotificationsHelper() {
    }
}
