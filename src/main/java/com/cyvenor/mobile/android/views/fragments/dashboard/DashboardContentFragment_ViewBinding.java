/*
 * Wires DashboardContentFragment to its inflated view. The constructor finds each required view,
 * assigns the four annotated fields and installs click listeners that forward to the fragment's
 * handler methods. It keeps its own reference to every clicked view so that unbind can remove the
 * listeners, null the fragment's fields and then let the base binding release its part.
 */
package com.cyvenor.mobile.android.views.fragments.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;
import com.viewpagerindicator.CirclePageIndicator;

public class DashboardContentFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private DashboardContentFragment target;

  private View bannerLayoutView;

  private View experienceView;

  private View destinationView;

  private View exploreView;

  @UiThread
  public DashboardContentFragment_ViewBinding(final DashboardContentFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_dashboard_indicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
    target.mBannerText = Utils.findRequiredViewAsType(source, R.id.text_banner, "field 'mBannerText'", TextView.class);
    View view;
    // The banner layout is both a bound field and a click target, so it is found once and then
    // cast to LinearLayout, with its own description for the error message.
    view = Utils.findRequiredView(source, R.id.layout_banner, "field 'mBannerLayout' and method 'onBannerClick'");
    target.mBannerLayout = Utils.castView(view, R.id.layout_banner, "field 'mBannerLayout'", LinearLayout.class);
    bannerLayoutView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerClick();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_dashboard, "field 'mViewPager'", AutoScrollViewPager.class);
    // The directory tiles only need a click handler, so each view is found but never cast or
    // stored in the fragment.
    view = Utils.findRequiredView(source, R.id.layout_directory_experience, "method 'onExperienceClick'");
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperienceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_directory_destination, "method 'onDestinationClick'");
    destinationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_directory_explore_and_discover, "method 'onExploreAndDiscoverClick'");
    exploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExploreAndDiscoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardContentFragment target = this.target;
    // Unbinding twice throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerIndicator = null;
    target.mBannerText = null;
    target.mBannerLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops these views from calling into the fragment after it has been
    // unbound.
    bannerLayoutView.setOnClickListener(null);
    bannerLayoutView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    destinationView.setOnClickListener(null);
    destinationView = null;
    exploreView.setOnClickListener(null);
    exploreView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
