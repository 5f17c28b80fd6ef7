/*
 * Connects FeaturesContentFragment's five view fields to the inflated layout, routes taps on the
 * See more button to onSeeMoreClicked, and undoes both on unbind. The button view is kept in
 * seeMoreView so unbind can remove its click listener.
 */
package com.cyvenor.mobile.android.views.fragments.features;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class FeaturesContentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FeaturesContentFragment target;

  private View seeMoreView;

  @UiThread
  public FeaturesContentFragment_ViewBinding(final FeaturesContentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The button is looked up once and used for both the field and the click handler, so a missing
    // see_more view fails here for both.
    view = Utils.findRequiredView(source, R.id.see_more, "field 'mSeeMoreBtn' and method 'onSeeMoreClicked'");
    target.mSeeMoreBtn = Utils.castView(view, R.id.see_more, "field 'mSeeMoreBtn'", Button.class);
    seeMoreView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs on
    // the main thread, so a quick double tap adds the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMoreClicked();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.block_inflate_content, "field 'mLinearLayout'", LinearLayout.class);
    target.mAttractionsLogo = Utils.findRequiredViewAsType(source, R.id.attractionsLogo, "field 'mAttractionsLogo'", ImageView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    FeaturesContentFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSeeMoreBtn = null;
    target.mLinearLayout = null;
    target.mAttractionsLogo = null;
    target.mNoData = null;

    // The listener is removed so the button no longer holds the target fragment after unbinding.
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;

    super.unbind();
  }
}
