/*
 * Links TutorialFragment's pager field to the layout and forwards page selections to
 * onPageChanged. The constructor fetches the pager once, casts it for the field, and registers an
 * OnPageChangeListener whose onPageSelected calls the fragment; the scroll-state and scroll-offset
 * callbacks do nothing. unbind clears the field and removes that same listener instance, which is
 * why both the view and the listener are kept in fields.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cyvenor.mobile.android.R;

public class TutorialFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TutorialFragment target;

  private View view2131296646;

  private ViewPager.OnPageChangeListener view2131296646OnPageChangeListener;

  @UiThread
  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pager_tutorial, "field 'mPager' and method 'onPageChanged'");
    // The field takes the AutoScrollViewPager type, while the listener is added through the
    // ViewPager type that AutoScrollViewPager extends.
    target.mPager = Utils.castView(view, R.id.pager_tutorial, "field 'mPager'", AutoScrollViewPager.class);
    view2131296646 = view;
    view2131296646OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageChanged(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131296646OnPageChangeListener);
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;

    ((ViewPager) view2131296646).removeOnPageChangeListener(view2131296646OnPageChangeListener);
    view2131296646OnPageChangeListener = null;
    view2131296646 = null;

    super.unbind();
  }
}
