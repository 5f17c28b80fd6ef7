/*
 * Connects BrowseAndDiscoverFragment's annotated view fields and its show-results click handler to
 * the inflated layout, and undoes the connection in unbind.
 */
package com.cyvenor.mobile.android.views.fragments.explore;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class BrowseAndDiscoverFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private BrowseAndDiscoverFragment target;

  private View searchResultsView;

  @UiThread
  public BrowseAndDiscoverFragment_ViewBinding(final BrowseAndDiscoverFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has the wrong type;
    // the quoted text names the field in that error.
    target.mExperiencesRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_experiences, "field 'mExperiencesRecyclerView'", RecyclerView.class);
    target.mDestinationsExpandableView = Utils.findRequiredViewAsType(source, R.id.expandable_list_destinations, "field 'mDestinationsExpandableView'", ExpandableListView.class);
    View view;
    // One view fills the TextView field and also carries the click handler, so it is kept to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.text_show_search_results, "field 'mShowViewResultsView' and method 'onSearchResultsClick'");
    target.mShowViewResultsView = Utils.castView(view, R.id.text_show_search_results, "field 'mShowViewResultsView'", TextView.class);
    searchResultsView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first has been
    // processed, so a double tap opens the results screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchResultsClick();
      }
    });
  }

  @Override
  public void unbind() {
    BrowseAndDiscoverFragment target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExperiencesRecyclerView = null;
    target.mDestinationsExpandableView = null;
    target.mShowViewResultsView = null;

    // The listener is detached so the view no longer refers to the fragment.
    searchResultsView.setOnClickListener(null);
    searchResultsView = null;

    super.unbind();
  }
}
