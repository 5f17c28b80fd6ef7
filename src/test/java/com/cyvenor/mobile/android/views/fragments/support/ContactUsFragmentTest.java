/*
 * One Robolectric test that reaches the dashboard, opens Contact us from the menu and checks that
 * the contact details show as formatted text, not raw markup. It then clicks the link inside the
 * hours text directly and reads the intent that Robolectric records for it, instead of letting an
 * activity start.
 */
package com.cyvenor.mobile.android.views.fragments.support;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.cyvenor.mobile.android.TestSupport.showsText;
import static com.cyvenor.mobile.android.TestSupport.waitUntil;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.shown;
import static com.cyvenor.mobile.android.views.activities.SplashActivityTest.startToDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contact us, opened from the menu: the contact details as formatted text and a working hours link. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    @Test
    public void showsTheContactDetailsAndTheHoursLinkOpensItsPage() throws Exception {
        DashboardActivity app = startToDashboard();
        app.findViewById(R.id.menu_item_contact_us).performClick();
        waitUntil(() -> shown(app) instanceof ContactUsFragment && shown(app).getView() != null);
        assertTrue(showsText(shown(app).getView(), "Member contact center"));
        // No literal bold tag may show, so markup in the text must have been turned into
        // formatting.
        assertFalse(showsText(shown(app).getView(), "<b>"));

        TextView hours = shown(app).getView().findViewById(R.id.text_view_hours_of_operation_link);
        // Index 0 is the first link in the hours text; the array access throws if the text has no
        // link at all.
        URLSpan link = ((Spanned) hours.getText()).getSpans(0, hours.length(), URLSpan.class)[0];
        // URLSpan.onClick starts an ACTION_VIEW intent for its address, and the test calls it
        // without a touch event.
        link.onClick(hours);
        // Robolectric records started activities instead of launching them, and this takes the
        // next recorded one.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8089/pages/hours", page.getDataString());
    }
}
