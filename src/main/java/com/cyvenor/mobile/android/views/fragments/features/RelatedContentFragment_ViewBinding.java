/*
 * Connects RelatedContentFragment's title field, list field and seeAll method to views looked up
 * by id in an inflated layout. The constructor fills the fields and installs a click listener.
 * unbind undoes all of that and may run only once per binding.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class RelatedContentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RelatedContentFragment target;

  private View seeAllView;

  @UiThread
  public RelatedContentFragment_ViewBinding(final RelatedContentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, with the quoted field name in its message, if the id is absent or
    // the view has another type.
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.explore_experience_content_title, "field 'mContentTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.explore_experience_content_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.explore_experience_content_see_all, "method 'seeAll'");
    seeAllView = view;
    // DebouncingOnClickListener ignores a second click that arrives too soon after the first, so a
    // double tap opens "see all" only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView so it matches seeAll's parameter type.
        target.seeAll(Utils.castParam(p0, "doClick", 0, "seeAll", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    RelatedContentFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTitle = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from keeping a reference to the fragment after
    // unbinding.
    seeAllView.setOnClickListener(null);
    seeAllView = null;

    super.unbind();
  }
}
