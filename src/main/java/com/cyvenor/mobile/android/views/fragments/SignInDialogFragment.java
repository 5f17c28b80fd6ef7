/*
 * Shows a sign-in dialog that collects a username, password, account type and remember-me choice,
 * then asks RCIUserManager to log in with them. Text watchers keep mEmail and mPassword in step
 * with the input fields, and a radio-group listener sets mAccountType. signIn checks that all
 * three are present. Then submit sets mIsLoggingIn and calls loadData, which shows progress and
 * starts the login. The result arrives later as a LoginResponse event on the main thread: the
 * handler clears the flag and hides progress, then either dismisses the dialog and keeps or drops
 * the remembered user name, or shows the error.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.user.RCIUserManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInDialogFragment extends BaseDataFragment {

    public static final String TAG = SignInDialogFragment.class.getSimpleName();

    @BindView(R.id.sign_in_username)
    TextInputLayout mUsernameInputLayout;

    @BindView(R.id.sign_in_password)
    TextInputLayout mPasswordInputLayout;

    @BindView(R.id.button_sign_in)
    Button mSignInButton;

    @BindView(R.id.sign_in_remember_me)
    CheckBox mRememberMe;

    @BindView(R.id.sign_in_forgot_username)
    TextView mForgotUsername;

    @BindView(R.id.sign_in_forgot_password)
    TextView mForgotPassword;

    @BindView(R.id.account_type_error)
    TextView mAccountTypeError;

    @BindView(R.id.sign_in_description)
    TextView mSignInDescription;

    @BindView(R.id.container_radio_account_types)
    RadioGroup mRadioGroupAccountTypes;

    /**
     * Holds the username field's latest text as set by onUserNameChanged; it is null until the
     * field first changes, which TextUtils.isEmpty in signIn treats as empty.
     */
    private String mEmail;

    private String mPassword;

    /**
     * Null until a radio button is checked; signIn refuses to submit while it is null.
     */
    private RCIMemberType mAccountType;

    /**
     * Read from the checkbox at the moment sign-in is pressed, so toggling it while the request
     * runs does not change what the response handler does.
     */
    private boolean mShouldRememberUser;

    private boolean mIsUsernameValid;

    private boolean mIsPasswordValid;

    /**
     * Set by submit and cleared by the login response; loadData starts a login only while it is
     * true, so other calls to loadData do nothing here.
     */
    private boolean mIsLoggingIn;

    public static SignInDialogFragment newInstance() {
        return new SignInDialogFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_sign_in, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setSignUpClick();

        setUnderlinedText(mForgotPassword, R.string.forgot_password);
        setUnderlinedText(mForgotUsername, R.string.forgot_username);

        mRadioGroupAccountTypes.setOnCheckedChangeListener(new OnAccountTypeChanged());
        // The account-type error stays hidden until signIn finds no type chosen; checking any
        // radio button hides it again.
        mAccountTypeError.setVisibility(View.GONE);

        // When an earlier login left a user name, it is filled in and focus goes to the password.
        // An empty name, or a layout whose TextInputLayout has no EditText, leaves focus on the
        // username field.
        String userName = RCIUserManager.getInstance().getLastLoggedInUserName();
        if (userName.length() != 0 && mUsernameInputLayout.getEditText() != null) {
            mUsernameInputLayout.getEditText().setText(userName);
            mPasswordInputLayout.requestFocus();
        } else {
            mUsernameInputLayout.requestFocus();
        }
    }

    /**
     * Appends the registration link text to the description and makes only that trailing part
     * clickable. The span starts at the combined length minus the link length: for a 20-character
     * message and a 7-character link the text is 27 characters and the span covers 20 to 27.
     * Without LinkMovementMethod the ClickableSpan would receive no taps.
     */
    private void setSignUpClick() {
        String registerLink = getString(R.string.sign_up_details_registration_link);
        String readOnString = getString(R.string.sign_up_details_msg) + registerLink;
        int idx = readOnString.length() - registerLink.length();

        Spannable spanRegisterLink = new SpannableString(readOnString);
        spanRegisterLink.setSpan(new OnRegisterClicked(), idx, spanRegisterLink.length(), 0);

        mSignInDescription.setText(spanRegisterLink);
        mSignInDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wraps the string resource in a SpannableString with one UnderlineSpan over its whole length;
     * the span only changes the look, and taps are handled by the bound click methods.
     */
    private void setUnderlinedText(final TextView textView, final int textResource) {
        Spannable underlinedText = new SpannableString(getActivity().getString(textResource));
        underlinedText.setSpan(new UnderlineSpan(), 0, underlinedText.length(), 0);
        textView.setText(underlinedText);
    }

    /**
     * Starts the asynchronous login with the stored credentials only when submit has set
     * mIsLoggingIn; the outcome comes back through onEvent, not through the return value.
     */
    @Override
    public boolean loadData() {
        if (mIsLoggingIn) {
            setShowingProgress(true);
            RCIUserManager.getInstance().login(mEmail, mPassword, mAccountType);
        }

        return true;
    }

    /**
     * Receives the login outcome on the main thread, so it can touch views directly. The flag and
     * progress are reset before branching, so success and failure both leave the dialog ready for
     * another attempt. On success, the remember-me choice taken at submit time decides whether the
     * user name is kept or removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCIUserManager.LoginResponse data) {
        mIsLoggingIn = false;
        setShowingProgress(false);
        if (data.isSuccess()) {
            dismiss();
            if (mShouldRememberUser) {
                RCIUserManager.getInstance().rememberUser();
            } else {
                RCIUserManager.getInstance().removeLastLoggedInUserName();
            }
        } else {
            showError(data.getError());
        }
    }

    /**
     * Non-empty username and password come first. If both are present but no account type is
     * chosen, only the inline account-type error is shown; if a type is chosen, the request is
     * submitted. Missing credentials go to showError instead.
     */
    @OnClick(R.id.button_sign_in)
    public void signIn() {
        mShouldRememberUser = mRememberMe.isChecked();
        if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPassword)) {
            if (mAccountType == null) {
                mAccountTypeError.setVisibility(View.VISIBLE);
            } else {
                mAccountTypeError.setVisibility(View.GONE);
                submit();
            }
        } else {
            showError(new RCIError(getString(R.string.msg_email_password_required)));
        }
    }

    private void submit() {
        mIsLoggingIn = true;
        loadData();
    }

    /**
     * The forgot-username and forgot-password links open the same URL resource.
     */
    @OnClick(R.id.sign_in_forgot_username)
    public void onForgotUsernameClick() {
        getScreenManager().openUrl(getString(R.string.url_rci_forgot_username_or_password), false);
    }

    @OnClick(R.id.sign_in_forgot_password)
    public void onForgotPasswordClick() {
        getScreenManager().openUrl(getString(R.string.url_rci_forgot_username_or_password), false);
    }

    /**
     * Runs on every edit of the username field. Empty text marks it invalid and shows the username
     * error; non-empty text sets the error to the empty string resource.
     */
    @OnTextChanged(R.id.input_username_sign_in)
    public void onUserNameChanged(Editable text) {
        mEmail = text.toString();
        mIsUsernameValid = !text.toString().isEmpty();
        mUsernameInputLayout.setError(getString(mIsUsernameValid ? R.string.empty : R.string.error_username));
    }

    @OnTextChanged(R.id.input_password_sign_in)
    public void onPasswordChanged(Editable text) {
        mPassword = text.toString();
        mIsPasswordValid = !text.toString().isEmpty();
        mPasswordInputLayout.setError(getString(mIsPasswordValid ? R.string.empty : R.string.error_password));
    }

    private class OnAccountTypeChanged implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(final RadioGroup group, int checkedId) {
            // Any checked id other than the points radio button maps to WEEKS.
            mAccountType = checkedId == R.id.radio_points ? RCIMemberType.POINTS : RCIMemberType.WEEKS;
            mAccountTypeError.setVisibility(View.GONE);
        }
    }

    /**
     * Click target for the registration span built in setSignUpClick; it opens the registration
     * URL through the screen manager.
     */
    private class OnRegisterClicked extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            getScreenManager().openUrl(getString(R.string.url_rci_registration), false);
        }
    }
}
