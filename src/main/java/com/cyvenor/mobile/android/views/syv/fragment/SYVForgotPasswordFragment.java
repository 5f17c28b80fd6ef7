/*
 * Screen for requesting a password reset. Submit checks the typed email with Util.isValidEmail; on
 * failure it shows a snackbar and stops, and otherwise it registers a forgotPassword request. The
 * empty reply shows a toast and closes the screen, and close dismisses without sending anything.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.util.Util;

public class SYVForgotPasswordFragment extends BaseDataFragment {
    @BindView(R.id.forgot_password_email)
    TextView emailTextView;

    @OnClick(R.id.close_sign_in_btn)
    public void onClickClose(View view) {
        dismiss();
    }

    @OnClick(R.id.forgot_password_submit_btn)
    public void onClickSendEmail(View view) {
        // getEditableText returns null for a TextView that is not editable, so the bound view must
        // be editable, such as an EditText.
        String email = emailTextView.getEditableText().toString();
        if (Util.isValidEmail(email) == false) {
            getScreenManager().showSnackBar(getString(R.string.msg_error_forgot_password));
            return;
        }

        registerRequest(getApiClient().getUserService().forgotPassword(email));
    }

    /**
     * The reset link is on its way: says so and closes.
     */
    @OnApiResponse
    public void onApiResponseForgotPassword(Void response) {
        getScreenManager().showToast(getString(R.string.msg_forgot_password_sent));
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_forgot_password, null);
    }
}
