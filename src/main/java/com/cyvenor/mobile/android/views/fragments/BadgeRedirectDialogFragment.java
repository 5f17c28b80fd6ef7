/*
 * Shows a title-less dialog with the logged-in user's eligible offer and deposit counts, and each
 * count row can be tapped to open a web page for the user's member type. The member type is read
 * and lowercased once in onCreate. That value hides the deposits row for points members and fills
 * the URL templates. A tap on the offers row, the deposits row or the dialog's root view dismisses
 * the dialog, and the two rows open their page first.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.user.RCIUserManager;

import java.util.Locale;

public class BadgeRedirectDialogFragment extends BaseFragment {

    @BindView(R.id.deposits)
    RelativeLayout mDepositContainer;

    @BindView(R.id.deposits_count)
    TextView mDepositsCount;

    @BindView(R.id.offers_count)
    TextView mOffersCount;

    private String mTypeOfUser;


    public static BadgeRedirectDialogFragment newInstance() {
        return new BadgeRedirectDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_TransparentDialog);
        // Locale.US keeps the lowercasing the same on every device language, and this one value is
        // used for the dialog's whole lifetime.
        mTypeOfUser = RCIUserManager.getInstance().getUser().getMemberType().toString().toLowerCase(Locale.US);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_badge, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpBadgeCount();
        // The comparison ignores case, so the lowercased value still matches RCIMemberType.POINTS.
        mDepositContainer.setVisibility(
                mTypeOfUser.equalsIgnoreCase(RCIMemberType.POINTS.toString()) ? View.GONE : View.VISIBLE);
    }

    private void setUpBadgeCount() {
        mOffersCount.setText(String.valueOf(
                RCIUserManager.getInstance().getUser().getUserDetails().getEligableOffersCount()));
        mDepositsCount.setText(String.valueOf(
                RCIUserManager.getInstance().getUser().getUserDetails().getEligableDeposistsCount()));
    }

    @OnClick({R.id.offers, R.id.deposits, R.id.fragment_badge})
    public void onClick(View view) {
        if (view.getId() == R.id.offers) {
            // The member type fills the URL resource's format placeholder.
            getScreenManager().openUrl(getString(R.string.url_offers, mTypeOfUser), true);
        } else if (view.getId() == R.id.deposits) {
            getScreenManager().openUrl(getString(R.string.url_deposit, mTypeOfUser), true);
        }
        dismiss();
    }
}
