/*
 * Binds BaseRelatedMediaFragment's views and listeners from its inflated layout. The previous and
 * next buttons are stored in the target's fields, and their clicks go to
 * onNavigationButtonClicked, which tells them apart by view id. The ViewPager's page selections go
 * to viewPagerOnPageChange, and the navigation layout is stored without a listener. unbind undoes
 * all of this in reverse: it clears the fields, detaches each listener it added, and then lets the
 * base binding clear its own.
 */
package com.cyvenor.mobile.android.views.fragments.media;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class BaseRelatedMediaFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call can be detected and refused.
   */
  private BaseRelatedMediaFragment target;

  /**
   * The bound views are kept here as well as in the target, because unbind nulls the target's
   * fields before it detaches their listeners.
   */
  private View viewPrevious;

  private View viewNext;

  private View viewPager;

  /**
   * The same listener instance is kept so that unbind can remove exactly this listener and leave
   * any others added to the pager in place.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  @UiThread
  public BaseRelatedMediaFragment_ViewBinding(final BaseRelatedMediaFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.button_related_media_previous, "field 'buttonRelatedMediaPrevious' and method 'onNavigationButtonClicked'");
    target.buttonRelatedMediaPrevious = Utils.castView(view, R.id.button_related_media_previous, "field 'buttonRelatedMediaPrevious'", Button.class);
    viewPrevious = view;
    // The debouncing listener ignores a click that comes too close after an earlier one, so a
    // quick double tap does not move the pager two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavigationButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_related_media_next, "field 'buttonRelatedMediaNext' and method 'onNavigationButtonClicked'");
    target.buttonRelatedMediaNext = Utils.castView(view, R.id.button_related_media_next, "field 'buttonRelatedMediaNext'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNavigationButtonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewpager_related_media, "field 'mViewpager' and method 'viewPagerOnPageChange'");
    target.mViewpager = Utils.castView(view, R.id.viewpager_related_media, "field 'mViewpager'", ViewPager.class);
    viewPager = view;
    // Only onPageSelected is forwarded, so the fragment hears about the final page and not each
    // scroll step.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.viewPagerOnPageChange(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    // This layout has no listener, so no reference to it is kept for unbind.
    target.mNavigationButtonsLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout_related_media_navigation, "field 'mNavigationButtonsLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseRelatedMediaFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRelatedMediaPrevious = null;
    target.buttonRelatedMediaNext = null;
    target.mViewpager = null;
    target.mNavigationButtonsLinearLayout = null;

    viewPrevious.setOnClickListener(null);
    viewPrevious = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    ((ViewPager) viewPager).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPager = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
