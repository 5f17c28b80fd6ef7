/*
 * Connects DestinationLandingFragment's annotated fields and handlers to its views. The
 * constructor looks up the pager and the spinner, stores them in the fragment, and attaches
 * listeners that forward page selections and spinner selections. unbind reverses each of these
 * steps and can run only once. The pager is optional, so all pager handling is guarded by a null
 * check, while the spinner must exist.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class DestinationLandingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private DestinationLandingFragment target;

  private View destinationsPagerView;

  private ViewPager.OnPageChangeListener destinationsPagerOnPageChangeListener;

  private View backwardSpinnerView;

  @UiThread
  public DestinationLandingFragment_ViewBinding(final DestinationLandingFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Uses a plain findViewById, so a layout without the pager leaves the field null instead of
    // failing.
    view = source.findViewById(R.id.destinations_viewpager);
    target.mDestinationsViewPager = Utils.castView(view, R.id.destinations_viewpager, "field 'mDestinationsViewPager'", ViewPager.class);
    if (view != null) {
      destinationsPagerView = view;
      // Only onPageSelected forwards anything; the scroll callbacks are empty.
      destinationsPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
          target.onRegionPageChanged(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
      };
      ((ViewPager) view).addOnPageChangeListener(destinationsPagerOnPageChangeListener);
    }
    // Required lookup: a layout without the spinner fails here with a message naming the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.spinner, "field 'mBackwardSpinner' and method 'onItemSelected'");
    target.mBackwardSpinner = Utils.castView(view, R.id.spinner, "field 'mBackwardSpinner'", Spinner.class);
    backwardSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the adapter view, the row and the id are dropped.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    DestinationLandingFragment target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDestinationsViewPager = null;
    target.mBackwardSpinner = null;

    // Mirrors the constructor's null check, so the listener is removed only if it was attached.
    if (destinationsPagerView != null) {
      ((ViewPager) destinationsPagerView).removeOnPageChangeListener(destinationsPagerOnPageChangeListener);
      destinationsPagerOnPageChangeListener = null;
      destinationsPagerView = null;
    }
    ((AdapterView<?>) backwardSpinnerView).setOnItemSelectedListener(null);
    backwardSpinnerView = null;

    // The parent's bindings are released last, after this class's own.
    super.unbind();
  }
}
