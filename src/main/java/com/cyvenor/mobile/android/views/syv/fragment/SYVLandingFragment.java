/*
 * Runs the entry screen for sharing vacations: a session check when data loads, plus a sign-up
 * form for email and password. loadData raises isCheckingLoggedIn and asks whether the user is
 * logged in; onApiResponseLogged stores any returned user and uses that flag to choose the album
 * list or social setup. The form starts hidden and is shown again when setShowingProgress(false)
 * is called.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.analytics.VisitorKind;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.exception.RCIApiError;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.model.syv.SYVUser;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.util.Util;

public class SYVLandingFragment extends BaseDataFragment {
    @BindView(R.id.main_layout)
    ScrollView mainView;

    @BindView(R.id.terms_check_box)
    CheckBox termsAgreedCheckBox;

    @BindView(R.id.username)
    EditText userName;

    @BindView(R.id.password)
    EditText password;

    /**
     * Set only by loadData and cleared by the first user response or by any error.
     * onApiResponseLogged uses it to tell a reply to the session check from a reply to a sign-up.
     */
    private boolean isCheckingLoggedIn;

    @OnClick(R.id.sign_up_now_btn)
    @Optional
    public void onClickSignUp(View view) {
        // Posted rather than run at once, so the scroll runs after work already queued for the
        // view, such as a pending layout, and reaches the real bottom of the form.
        mainView.post(new Runnable() {

            @Override
            public void run() {
                mainView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @OnClick(R.id.sign_in_button)
    public void onClickSignIn(View v) {
        getScreenManager().showDialogFragment(new SYVSignInDialogFragment());
    }

    @OnClick(R.id.submit_btn)
    public void onClickSubmit(View view) {
        // Checks run in a fixed order and stop at the first failure, so each tap shows at most one
        // snackbar: terms first, then blank fields, then email format, then password rules.
        if (!termsAgreedCheckBox.isChecked()) {
            getScreenManager().showSnackBar(getString(R.string.msg_agree_terms_and_conditions));
            return;
        }

        String user = userName.getEditableText().toString().trim();
        String pass = password.getEditableText().toString().trim();
        if (user.length() == 0 || pass.length() == 0) {
            getScreenManager().showSnackBar(getString(R.string.msg_email_password_required));
            return;
        }
        if (!Util.isValidEmail(user)) {
            getScreenManager().showSnackBar(getString(R.string.msg_invalid_email));
            return;
        }
        if (!Util.isValidPassword(pass)) {
            getScreenManager().showSnackBar(getString(R.string.msg_invalid_password));
            return;
        }

        // Once the session check has ended the flag is false, so a user returned by this request
        // is routed to social setup.
        registerRequest(getApiClient().getUserService().createUser(user, pass));
    }

    @OnClick(R.id.terms_button)
    public void termsOnClick(View v) {
        getScreenManager().addFragment(new SYVTermsConditionsFragment());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_vacation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hidden here; setShowingProgress makes it visible again when it is called with false.
        mainView.setVisibility(View.INVISIBLE);
        Boolean newVisitor = RCIUserManager
                .getInstance()
                .isFirstTimeSYVUsage();

        AdobeAnalyticsWrapper.getInstance().trackSYV(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.SYV,
                newVisitor.booleanValue() ? VisitorKind.NEW : VisitorKind.RETURNED);
    }

    @Override
    public void showError(RCIError error) {
        // RCIApiError results are kept off screen, and other errors go to the base handler.
        // Clearing the flag means a later user response counts as a sign-up.
        if (! (error instanceof RCIApiError ))
            super.showError(error);
        isCheckingLoggedIn = false;
    }

    @Override
    public void setShowingProgress (boolean showingProgress) {
        super.setShowingProgress(showingProgress);
        mainView.setVisibility(showingProgress ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public boolean loadData() {
        isCheckingLoggedIn = true;
        registerRequest(getApiClient().getUserService().isLoggedIn());
        return false;
    }

    @OnApiResponse
    public void onApiResponseLogged(SYVUser user) {
        RCIUserManager.getInstance().setSYVUser(user);
        Boolean newVisitor = RCIUserManager
                .getInstance()
                .isFirstTimeSYVUsage();

        AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getShareYourVacationsLoginScreen(
                newVisitor.booleanValue() ? VisitorKind.NEW : VisitorKind.RETURNED));

        // An existing session goes straight to the albums; a fresh sign-up continues with social setup.
        getScreenManager().placeFragment(isCheckingLoggedIn ?
                new SYVViewAlbumsFragment() : new SYVSocialSetupFragment());
        isCheckingLoggedIn = false;
    }
}
