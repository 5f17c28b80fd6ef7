package com.cyvenor.mobile.android.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.exception.RCIClientError;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.exception.RCINetworkError;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.AnimationUtils;
import com.cyvenor.mobile.android.utils.KeyboardHelper;
import com.cyvenor.mobile.android.utils.KeyboardListener;
import com.cyvenor.mobile.android.utils.ReflectUtils;
import com.cyvenor.mobile.android.views.RCIDataLoader;
import com.cyvenor.mobile.android.views.ScreenManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This dialog is used to allow a user to input their RCI credentials and sign into the app.
 */
public class SignInBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements RCIDataLoader.RCIDataLoaderListener, KeyboardListener {

    public static final String TAG = "SignInBottomSheetDialogFragment";
    private static final int DURATION = 500;
    BottomSheetBehavior behavior;
    private SignInBottomSheetDialogFragment instance;

    /**
     * This listener is responsible for hiding the keyboard and clearing focus off the text field
     * when the remember me check box is clicked.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the keyboard using the clicked view's window token, then moves focus onto that
            // view.
            hideSoftKeyboard(getActivity(), v);
            clearFocus(v);
        }
    };
    private FrameLayout layout;

    private boolean mShouldRememberUser;

    private String mEmail;

    private String mPassword;

    private boolean mIsLoggingIn;

    private RCIMemberType mAccountType;

    private ScreenManager mScreenManager;

    /**
     * The check box that allows the user to opt in to save their username for future use in the
     * app.
     */
    @BindView(R.id.sign_in_remember_me)
    CheckBox mRememberMe;

    /**
     * The text field that contains the username for the user's RCI account.
     */
    @BindView(R.id.sign_in_username)
    TextInputLayout mUsernameInputLayout;

    /**
     * The text field that contains the password for the user's RCI account.
     */
    @BindView(R.id.sign_in_password)
    TextInputLayout mPasswordInputLayout;

    /**
     * The button that calls the API to sign the user into RCI.
     */
    @BindView(R.id.button_sign_ingo)
    Button mSignInButton;

    /**
     * The text view that handles the click on the forgot username text.
     */
    @BindView(R.id.sign_in_forgot_username)
    TextView mForgotUsername;

    /**
     * The text view that handles the click on the forgot password text.
     */
    @BindView(R.id.sign_in_forgot_password)
    TextView mForgotPassword;

    /**
     * The radio group for the user to pick their account type.
     */
    @BindView(R.id.container_radio_account_types)
    RadioGroup mRadioGroupAccountTypes;

    /**
     * The text that is displayed when the user does not have their account type selected and tries
     * signing into the app.
     */
    @BindView(R.id.account_type_error)
    TextView mAccountTypeError;

    /**
     * The text view holding the sign up text and the registration link set up in
     * {@link #setSignUpClick()}.
     */
    @BindView(R.id.sign_in_description)
    TextView mSignInDescription;

    /**
     * A view containing the progress loader that displays when the app is authenticating the user.
     */
    @Nullable
    @BindView(R.id.layout_progress)
    FrameLayout mProgress;

    /**
     * The close button image of the sign in drawer.
     */
    @BindView(R.id.close_dialog)
    ImageButton imageCloseButton;

    private boolean mIsUsernameValid;
    private boolean mIsPasswordValid;

    /**
     * Returns the fragment stored in this object's instance field, creating and storing it on the
     * first call. Later calls on the same object return that same fragment, not a fresh one, so
     * any state it holds carries over.
     */
    public SignInBottomSheetDialogFragment newInstance() {
        return instance != null
                ? instance
                : (instance = new SignInBottomSheetDialogFragment());
    }

    /**
     * Used to hide the keyboard after the user has completed data entry.
     *
     * @param activity The current activity that is displayed on the phone screen.
     * @param view     The view whose window token is used to hide the keyboard.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog_Login);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // layout and behavior are assigned only in this listener, so they stay null until the
        // dialog is first shown. onKeyboardStateChanged and the sheet callback rely on them, so
        // they must not run before that.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                layout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                // Opens the sheet fully expanded so the whole form is visible, not just the peek
                // height.
                BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);
                // Kept so the sheet callback can re-expand the same sheet.
                behavior = BottomSheetBehavior.from(layout);
                BottomSheetBehavior.from(layout).setBottomSheetCallback(mBottomSheetBehaviorCallback);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the stored username is written below. The text watcher then
        // sees that setText, so mEmail is filled for a prefilled name.
        ButterKnife.bind(this, view);
        mScreenManager = new ScreenManager(this);
        setSignUpClick();
        KeyboardHelper.setKeyboardVisibilityListener(getActivity(), this);
        setUnderlinedText(mForgotPassword, R.string.forgot_password);
        setUnderlinedText(mForgotUsername, R.string.forgot_username);
        mRadioGroupAccountTypes.setOnCheckedChangeListener(new OnAccountTypeChanged());
        mAccountTypeError.setVisibility(View.GONE);
        final String lastLoggedInUserName = RCIUserManager.getInstance()
                .getLastLoggedInUserName();
        // Assumes the stored name is never null. An empty name leaves the field blank.
        if (!lastLoggedInUserName.isEmpty()) {
            // getEditText returns null when the layout has no EditText child, so the prefill is
            // skipped in that case.
            if (mUsernameInputLayout.getEditText() != null) {
                mUsernameInputLayout.getEditText()
                        .setText(lastLoggedInUserName);
            }
        }

        mPasswordInputLayout.getEditText()
                .setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Focus is cleared in a posted Runnable, after the Enter event has been
                        // handled. Both branches return false, so this listener never consumes a
                        // key and default Enter handling still runs.
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            mPasswordInputLayout.getEditText()
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPasswordInputLayout.getEditText()
                                                    .clearFocus();
                                        }
                                    });
                            return false;
                        }
                        return false;
                    }
                });

        mRememberMe.setOnClickListener(listener);
    }

    /**
     * Sets the text displayed in the sign up description textview and the method called when the
     * text is clicked.
     */
    private void setSignUpClick() {
        CharSequence registrationLink = getString(R.string.sign_up_details_registration_link);
        String signUpText = getString(R.string.sign_up_details_msg) + registrationLink;
        // The link is appended last, so its span runs from this offset to the end. For example, a
        // 23-char message plus a 7-char link gives 30 chars, and the span covers 23 to 30.
        int registrationClickLocation = signUpText.length() - registrationLink.length();
        SpannableString spannableString = new SpannableString(signUpText);
        spannableString.setSpan(new OnRegisterClicked(),
                registrationClickLocation,
                spannableString.length(), 0);
        mSignInDescription.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        mSignInDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sets the appearance of underlined text to the forgot username and password buttons.
     *
     * @param textView The text view that contains the actual text to the underlined by this method.
     * @param textId   The string stored in the strings.xml file that is used to display the
     *                 forgot username and password buttons.
     */
    private void setUnderlinedText(TextView textView, int textId) {
        SpannableString spannableString = new SpannableString(getActivity().getString(textId));
        spannableString.setSpan(new UnderlineSpan(),
                0,
                spannableString.length(), 0);
        textView.setText(spannableString);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setShowingProgress(boolean isShowing) {
        // mProgress is an optional binding and may be null. In that case, showing or hiding
        // progress does nothing.
        if (mProgress != null) {
            // Raises the overlay above the form so it covers the fields while it is visible.
            mProgress.bringToFront();
            if (isShowing) {
                AnimationUtils.animateView(mProgress, View.VISIBLE, 0.4F, DURATION);
            } else {
                AnimationUtils.animateView(mProgress, View.GONE, 0F, DURATION);
            }
        }
    }

    @Override
    public boolean isClientVisible() {
        return false;
    }

    @Override
    public void showError(RCIError error) {
        // A network error offers a retry that calls loadData again. Only the last branch records a
        // login error in analytics. The empty-field check in signIn also reaches that branch, so
        // it is tracked as a login error too.
        if (error instanceof RCINetworkError) {
            getScreenManager().showActionSnackBar(
                    getString(R.string.network_error),
                    R.string.button_retry,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
        } else if (error instanceof RCIClientError) {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.generic_error));
        } else {
            getScreenManager().showAutoDismissSnackBar(error.getLocalizedMessage());
            AdobeAnalyticsWrapper.getInstance().trackLoginError();
        }
    }

    @Override
    public boolean loadData() {
        // loadData sends a request only while a submitted sign-in is pending. It always returns
        // true.
        if (mIsLoggingIn) {
            setShowingProgress(true);
            RCIUserManager.getInstance()
                    .login(mEmail, mPassword, mAccountType);
        }
        return true;
    }

    /**
     * Delivered on the main thread, and only while registered between onResume and onPause. A
     * response arriving while paused does not reach this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCIUserManager.LoginResponse response) {
        // The pending flag and the progress overlay are cleared before branching, so they reset on
        // both success and failure.
        mIsLoggingIn = false;
        setShowingProgress(false);
        if (response.isSuccess()) {
            dismiss();
            // Uses the checkbox value captured in signIn, not the current one.
            if (mShouldRememberUser) {
                RCIUserManager.getInstance()
                        .rememberUser();
            } else {
                RCIUserManager.getInstance()
                        .removeLastLoggedInUserName();
            }
        } else {
            showError(response.getError());
        }
    }

    /**
     * Checks that a username, password and account type have been entered and submits the sign in.
     */
    @OnClick(R.id.button_sign_ingo)
    public void signIn() {
        // Read at submit time. Toggling the checkbox during the request has no effect on this
        // sign-in.
        mShouldRememberUser = mRememberMe.isChecked();
        // mEmail and mPassword stay null until their field first changes. TextUtils.isEmpty treats
        // null and "" alike.
        if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPassword)) {
            // mAccountType is null until a radio button is picked. Until then, sign-in only shows
            // the account type error.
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

    /**
     * Responsible for submitting the data typed into the text fields and call the loadData method.
     */
    private void submit() {
        mIsLoggingIn = true;
        loadData();
    }

    /**
     * Handles a user clicking the forgot username button in the sign in drawer.
     */
    @OnClick(R.id.sign_in_forgot_username)
    public void onForgotUsernameClick() {
        getScreenManager().openUrl(
                getString(R.string.url_rci_forgot_username_or_password),
                false);
    }

    /**
     * Handles a user clicking the forgot password button in the sign in drawer.
     */
    @OnClick(R.id.sign_in_forgot_password)
    public void onForgotPasswordClick() {
        getScreenManager().openUrl(
                getString(R.string.url_rci_forgot_username_or_password),
                false);
    }

    /**
     * Handles the dismissal of the bottom sheet in case the user closes the sheet manually.
     */
    @OnClick(R.id.close_dialog)
    public void onCloseClick() {
        dismiss();
    }

    @OnTextChanged(R.id.input_username_sign_in)
    public void onUserNameChanged(Editable editable) {
        mEmail = editable.toString();
        // An empty field shows the error text. Any text replaces it with R.string.empty.
        mIsUsernameValid = !editable.toString()
                .isEmpty();
        mUsernameInputLayout.setError(mIsUsernameValid ? getString(R.string.empty) :
                getString(R.string.error_username));
    }

    @OnTextChanged(R.id.input_password_sign_in)
    public void onPasswordChanged(Editable editable) {
        mPassword = editable.toString();
        mIsPasswordValid = !editable.toString()
                .isEmpty();
        mPasswordInputLayout.setError(mIsPasswordValid ? getString(R.string.empty) :
                getString(R.string.error_password));
    }

    /**
     * Used to expand the bottom sheet back to its original position if the keyboard is open.
     *
     * @param status A boolean indicating whether or not the keyboard is open.
     */
    @Override
    public void onKeyboardStateChanged(boolean status) {
        // Only the keyboard opening re-expands the sheet. A closing keyboard leaves the state
        // unchanged.
        if (status) {
            BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Gets an instance of the {@link ScreenManager}.
     *
     * @return An instance of the {@link ScreenManager}.
     */
    public ScreenManager getScreenManager() {
        return mScreenManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration and unregistration use the same check, so each register in onResume is
        // matched by an unregister in onPause.
        if (ReflectUtils.hasMethod(this, "onEvent")) {
            EventBus.getDefault()
                    .register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ReflectUtils.hasMethod(this, "onEvent")) {
            EventBus.getDefault()
                    .unregister(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including after a successful sign-in, the close button and a
        // hidden sheet.
        AdobeAnalyticsWrapper.getInstance()
                .trackPageName(AnalyticsScreen.HOMEPAGE, AnalyticsScreen.HOMEPAGE);
    }

    /**
     * The inner class that handles a click on the registration link by opening the RCI
     * registration page.
     */
    private class OnRegisterClicked extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            getScreenManager().openUrl(getString(R.string.url_rci_registration), false);
        }
    }

    /**
     * Stores the member type chosen in the radio group, hides the account type error and the
     * keyboard.
     */
    private class OnAccountTypeChanged implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than radio_points maps to WEEKS.
            mAccountType = checkedId == R.id.radio_points ? RCIMemberType.POINTS : RCIMemberType.WEEKS;
            mAccountTypeError.setVisibility(View.GONE);
            hideSoftKeyboard(getActivity(), group);
            clearFocus(group);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // A collapsed sheet is pushed back to expanded, so the sheet only rests expanded or
            // hidden. Dragging it fully down hides it, which dismisses the fragment.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Moves the focus to the given view, taking it off the text fields, without leaving the view
     * focusable in touch mode.
     *
     * @param view The view that takes the focus.
     */
    public void clearFocus(View view) {
        // Temporarily allowing focus in touch mode lets requestFocus move focus from the text
        // field onto this view. The flag is then turned off again.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
    }
}
