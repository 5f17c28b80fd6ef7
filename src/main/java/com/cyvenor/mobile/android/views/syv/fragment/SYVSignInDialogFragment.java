/*
 * A sign-in form. onClickLogin checks that both fields are filled and that the email is valid,
 * shows a snackbar and stops at the first check that fails, and otherwise registers a login
 * request with the user service. When a SYVUser reaches onApiResponseLogin, the dialog closes, the
 * user is stored, the albums screen is placed, and the login is tracked as a new or returning
 * visitor. The close and forgot-password buttons both dismiss the dialog, and forgot-password then
 * shows SYVForgotPasswordFragment.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.analytics.VisitorKind;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.syv.SYVUser;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.util.Util;

public class SYVSignInDialogFragment extends BaseDataFragment {

    @BindView(R.id.sign_in_email)
    EditText email;

    @BindView(R.id.sign_in_password)
    EditText password;

    @OnClick(R.id.get_started_btn)
    public void onClickLogin(View view){
        String emailStr = email.getEditableText().toString();
        String passwordStr = password.getEditableText().toString();
        // Emptiness is checked before format, so an empty email gets the required-fields message
        // instead of the invalid-email one.
        if (emailStr.length() == 0 || passwordStr.length() == 0){
            getScreenManager().showSnackBar(getString(R.string.msg_email_password_required));
            return;
        }
        if (!Util.isValidEmail(emailStr)){
            getScreenManager().showSnackBar(getString(R.string.msg_invalid_email));
            return;
        }

        // The request is registered only once both checks pass.
        registerRequest(getApiClient().getUserService().login(emailStr, passwordStr));
    }

    @OnClick(R.id.close_sign_in_btn)
    public void onClickClose(View sender){
        this.dismiss();

    }

    @OnClick(R.id.forgot_password_btn)
    public void onClickForgotPassword(View view){
        this.dismiss();
        SYVForgotPasswordFragment fragment = new SYVForgotPasswordFragment();
        getScreenManager().showDialogFragment(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_dialog_login, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnApiResponse
    public void onApiResponseLogin(SYVUser user){
        // The dialog is dismissed before the user is stored and the albums fragment is placed.
        this.dismiss();
        RCIUserManager.getInstance().setSYVUser(user);
        SYVViewAlbumsFragment fragment = new SYVViewAlbumsFragment();
        getScreenManager().placeFragment(fragment);

        // This flag is read after the user is stored. True tracks the visitor as NEW and false as
        // RETURNED.
        Boolean isFirstTimeSyvUser = RCIUserManager.getInstance().isFirstTimeSYVUsage();

        AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getShareYourVacationsLoginScreen(isFirstTimeSyvUser ? VisitorKind.NEW : VisitorKind.RETURNED));
    }

}
