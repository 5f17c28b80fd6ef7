/*
 * Keeps the app's signed-in member and runs a two-stage login. login() stores a new RCIUser in
 * memory and passes its credentials to SilentWebLogin. When that web sign-in calls onSuccess, this
 * manager subscribes to the API event bus and sends an authenticate request; the reply with the
 * matching tag, handled in onEvent, sets the user details and the logged-in flag. Each outcome is
 * posted as a LoginResponse on the default EventBus. rememberUser persists the user in shared
 * preferences, so a later construction starts out logged in.
 */
package com.cyvenor.mobile.android.user;

import android.content.Context;

import com.cyvenor.mobile.android.RCIApplication;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.RCIMobileApi;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.model.RCIApiResponse;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;
import com.cyvenor.mobile.android.api.model.syv.SYVUser;
import com.cyvenor.mobile.android.models.OperationResponse;
import com.cyvenor.mobile.android.models.RCIUser;
import com.cyvenor.mobile.android.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RCIUserManager implements SilentWebLogin.OnWebLoginListener {

    public static final String SYV_INSTRUCTIONS_SHOWN = "instructions_shown";
    public static final String PREF_LAST_USER_NAME = "com.cyvenor.mobile.android.utils.PREF_LAST_USER_NAME";

    private static final String PREF_USER = "com.cyvenor.mobile.android.utils.PREF_USER";
    private static final String PREF_TUTORIAL_WAS_SHOWN_FLAG = "com.cyvenor.mobile.android.utils.PREF_TUTORIAL_WAS_SHOWN_FLAG";

    private static RCIUserManager instance;

    private RCIUser mUser;
    private SYVUser mSyvUser;

    private SharedPreferencesUtils mSharedPrefs;

    private SilentWebLogin mSilentWebLogin;

    private boolean mIsLoggedIn;

    /**
     * Tag of the latest authenticate request; onSuccess overwrites it on every web success, so
     * only the newest request's reply is handled.
     */
    private int mLoginRequestId;

    /**
     * A user saved by rememberUser counts as logged in straight away, without a new network login;
     * with nothing stored, mUser stays null until login() is called.
     */
    public RCIUserManager(Context context) {
        mSharedPrefs = new SharedPreferencesUtils(context);
        mSilentWebLogin = new SilentWebLogin(context, this);
        mUser = mSharedPrefs.getObject(PREF_USER, RCIUser.class);
        mIsLoggedIn = mUser != null;
    }

    /**
     * Synchronized, so two first calls at the same time still build only one manager and one
     * SilentWebLogin.
     */
    public static synchronized RCIUserManager getInstance() {
        if (instance == null) {
            instance = new RCIUserManager(RCIApplication.getAppContext());
        }
        return instance;
    }

    public static class LoginResponse extends OperationResponse {
        public LoginResponse(boolean isSuccess) {
            super(isSuccess);
        }

        public LoginResponse(RCIError error) {
            super(error);
        }
    }

    /**
     * The new user replaces the old one before any result is known, and nothing is persisted here;
     * the outcome arrives later as a LoginResponse.
     */
    public void login(String userName, String password, RCIMemberType memberType) {
        mUser = new RCIUser(userName, password, memberType);
        relogin();
    }

    public void logout() {
        // Cancels the periodic web relogin before the stored user is removed.
        mSilentWebLogin.stopExecutorService();
        mSharedPrefs.setObject(null, PREF_USER);
        mIsLoggedIn = false;
        AdobeAnalyticsWrapper.getInstance().setLogoff();
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    public RCIUser getUser() {
        return mUser;
    }

    public String getLastLoggedInUserName() {
        return mSharedPrefs.getSharedPreferences().getString(PREF_LAST_USER_NAME, "");
    }

    public void removeLastLoggedInUserName() {
        mSharedPrefs.getSharedPreferencesEditor().remove(PREF_LAST_USER_NAME).apply();
    }

    /**
     * Reading the flag also clears it: the first call ever returns true and writes false, so every
     * later call, even in the same session, returns false.
     */
    public boolean isFirstTimeAppUsage() {
        boolean isFirstTimeAppUsage = mSharedPrefs.getSharedPreferences().getBoolean(PREF_TUTORIAL_WAS_SHOWN_FLAG, true);
        mSharedPrefs.getSharedPreferencesEditor().putBoolean(PREF_TUTORIAL_WAS_SHOWN_FLAG, false).apply();
        return isFirstTimeAppUsage;
    }

    public boolean isFirstTimeSYVUsage() {
        // Only read here: the albums screen clears the flag when it shows the instructions.
        return mSharedPrefs.getSharedPreferences().getBoolean(SYV_INSTRUCTIONS_SHOWN, true);
    }

    /**
     * Needs mUser to be set, either by login or from preferences in the constructor; otherwise the
     * getEmail call throws a NullPointerException.
     */
    public void relogin() {
        mSilentWebLogin.login(mUser.getEmail(), mUser.getPassword(), mUser.getMemberType());
    }

    public void rememberUser() {
        // Must run after a user exists: it saves the user for the next construction and its email
        // as the last user name.
        mSharedPrefs.setObject(mUser, PREF_USER);
        mSharedPrefs.getSharedPreferencesEditor().putString(PREF_LAST_USER_NAME, mUser.getEmail()).apply();
    }

    @Override
    public void onError(RCIError error) {
        // A failure in the web stage is posted directly, and no authenticate request is sent for
        // that attempt.
        EventBus.getDefault().post(new LoginResponse(error));
    }

    @Override
    public void onSuccess() {
        // onEvent unregisters after each matching reply, so every later web success, such as a
        // periodic relogin, has to register again; the check stops a second registration.
        if (!RCIMobileApi.getInstance().getEventBus().isRegistered(this)) {
            RCIMobileApi.getInstance().registerSubscriber(this);
        }

        mLoginRequestId = RCIMobileApi.getInstance().getMemberAuthService()
                .authenticate(mUser.getEmail(), mUser.getPassword(), mUser.getMemberType());
    }

    @Subscribe
    public void onEvent(RCIApiResponse<RCIUserDetails> response) {
        // Every reply on the API bus arrives here: only the authenticate request's own is the login's.
        if (response.getTag() != mLoginRequestId) {
            return;
        }
        // Unregistering here means unrelated API replies stop reaching this manager until the next
        // web success.
        RCIMobileApi.getInstance().unregisterSubscriber(this);
        // Only a reply without an error sets the details and marks the user logged in; on an
        // error, mIsLoggedIn keeps its previous value.
        if (response.getError() == null) {
            mUser.setUserDetails(response.getData());
            mIsLoggedIn = true;
            AdobeAnalyticsWrapper.getInstance().trackLogin(AnalyticsScreen.TRACKLOGIN, mUser.getUserDetails(), mUser.getMemberType());
            EventBus.getDefault().post(new LoginResponse(true));
        } else {
            EventBus.getDefault().post(new LoginResponse(response.getError()));
        }
    }

    public SYVUser getSYVUser() {
        return mSyvUser;
    }

    public void setSYVUser(SYVUser syvUser) {
        mSyvUser = syvUser;
    }
}
