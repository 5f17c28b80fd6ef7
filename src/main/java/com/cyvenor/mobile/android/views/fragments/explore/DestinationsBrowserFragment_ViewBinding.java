/*
 * Connects DestinationsBrowserFragment's title and list fields and its continue click handler to
 * the inflated layout, and undoes the connection in unbind.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class DestinationsBrowserFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private DestinationsBrowserFragment target;

  private View continueView;

  @UiThread
  public DestinationsBrowserFragment_ViewBinding(final DestinationsBrowserFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the error.
    target.mDestinationTitle = Utils.findRequiredViewAsType(source, R.id.text_destination_title, "field 'mDestinationTitle'", TextView.class);
    target.mDestinationsView = Utils.findRequiredViewAsType(source, R.id.list_destinations, "field 'mDestinationsView'", ExpandableListView.class);
    View view;
    // The continue view backs only a method, not a field, so it is held here just to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.text_continue, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    DestinationsBrowserFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDestinationTitle = null;
    target.mDestinationsView = null;

    // The listener is removed so the view no longer refers to the fragment.
    continueView.setOnClickListener(null);
    continueView = null;

    super.unbind();
  }
}
