/*
 * Binds the sort spinner of a SearchResultFragment on top of the bindings of its parent class and
 * routes the spinner's selection events to the fragment's onItemSelected. unbind clears the
 * spinner field and its listener before the parent clears its own bindings, and it fails if called
 * twice.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SearchResultFragment_ViewBinding extends BaseResortListFragment_ViewBinding {
  private SearchResultFragment target;

  private View sortSpinnerView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener; it throws if the id is missing, and
    // castView throws if the view is not a Spinner.
    view = Utils.findRequiredView(source, R.id.search_result_spinner, "field 'mSortSpinner' and method 'onItemSelected'");
    target.mSortSpinner = Utils.castView(view, R.id.search_result_spinner, "field 'mSortSpinner'", Spinner.class);
    sortSpinnerView = view;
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
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortSpinner = null;

    ((AdapterView<?>) sortSpinnerView).setOnItemSelectedListener(null);
    sortSpinnerView = null;

    super.unbind();
  }
}
