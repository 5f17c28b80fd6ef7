/*
 * Shows contact details as formatted text built from HTML string resources, with a tappable
 * hours-of-operation link. onCreateView inflates the layout, and onViewCreated runs the parent's
 * setup, then sets the title and fills the three text views, which must already be bound at that
 * point.
 */
package com.cyvenor.mobile.android.views.fragments.support;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class ContactUsFragment extends BaseFragment {
    public static final String TAG = "ContactUsFragment";

    @BindView(R.id.text_view_hours_of_operation_link)
    TextView mHoursOfOperationLink;
    @BindView(R.id.text_view_contact_center_details_container)
    TextView mContactCenterDetailsContainer;
    @BindView(R.id.text_view_holiday_hours_container)
    TextView mHolidayHoursContainer;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActionBarTitle(getString(R.string.title_contact_us));
        // Html.fromHtml turns the markup in the string into styled spans, including link spans.
        mHoursOfOperationLink.setText(Html.fromHtml(getString(R.string.content_hours_of_operation_link)));
        // Without LinkMovementMethod, link spans show but do not respond to taps; the other two
        // views get no movement method, so any links in their text would not respond.
        mHoursOfOperationLink.setMovementMethod(LinkMovementMethod.getInstance());
        mContactCenterDetailsContainer.setText(Html.fromHtml(getString(R.string.content_contact_center_details)));
        mHolidayHoursContainer.setText(Html.fromHtml(getString(R.string.content_holiday_hours)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }
}
