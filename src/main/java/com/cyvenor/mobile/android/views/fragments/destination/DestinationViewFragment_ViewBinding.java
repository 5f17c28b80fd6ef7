/*
 * Connects DestinationViewFragment's spinner field and selection handler to the layout. The
 * constructor looks up the required spinner and forwards every selection with all four arguments.
 * unbind clears the field and the listener once and throws if it is called again.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseViewContentFragment_ViewBinding;

public class DestinationViewFragment_ViewBinding extends BaseViewContentFragment_ViewBinding {
  private DestinationViewFragment target;

  private View regionsSpinnerView;

  @UiThread
  public DestinationViewFragment_ViewBinding(final DestinationViewFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookup, so a layout without the spinner fails here with the field and the method
    // named.
    view = Utils.findRequiredView(source, R.id.spinner_destination, "field 'mRegionsSpinner' and method 'onItemSelected'");
    target.mRegionsSpinner = Utils.castView(view, R.id.spinner_destination, "field 'mRegionsSpinner'", Spinner.class);
    regionsSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    DestinationViewFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionsSpinner = null;

    ((AdapterView<?>) regionsSpinnerView).setOnItemSelectedListener(null);
    regionsSpinnerView = null;

    super.unbind();
  }
}
