/*
 * Binds PhotoGalleryDialogFragment's thumbnail container, scroll view, pager and both navigation
 * buttons to views found by id. Page selections on the pager are forwarded to onPageSelected.
 * Clicks on either button go to onNavigationButtonClicked. unbind clears the fields, detaches
 * every listener it added, and then releases the base-class bindings, throwing if it is called
 * again.
 */
package com.cyvenor.mobile.android.views.fragments.gallery;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class PhotoGalleryDialogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PhotoGalleryDialogFragment target;

  /**
   * The pager view is kept so unbind can reach it after the fragment's field has been cleared.
   */
  private View view2131296957;

  /**
   * The listener instance is stored because removeOnPageChangeListener needs the same object that
   * was added.
   */
  private ViewPager.OnPageChangeListener view2131296957PageChangeListener;

  private View view2131296532;

  private View view2131296531;

  @UiThread
  public PhotoGalleryDialogFragment_ViewBinding(final PhotoGalleryDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mThumbnailsContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_container_thumbnails, "field 'mThumbnailsContainer'", LinearLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_thumbnails, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    // A single lookup serves both the field and the page listener. castView then checks that the
    // view really is a ViewPager.
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view2131296957 = view;
    // Only onPageSelected is forwarded, and the scroll callbacks do nothing, so the fragment
    // reacts to settled page changes only.
    view2131296957PageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageSelected(int p0) {
        // The selected page index is passed straight through to the fragment, which uses it as a
        // thumbnail child index.
        target.onPageSelected(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131296957PageChangeListener);
    view = Utils.findRequiredView(source, R.id.image_button_previous, "field 'mImageButtonPrevious' and method 'onNavigationButtonClicked'");
    target.mImageButtonPrevious = Utils.castView(view, R.id.image_button_previous, "field 'mImageButtonPrevious'", ImageButton.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id: -1 for previous and
        // +1 for next.
        target.onNavigationButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_button_next, "field 'mImageButtonNext' and method 'onNavigationButtonClicked'");
    target.mImageButtonNext = Utils.castView(view, R.id.image_button_next, "field 'mImageButtonNext'", ImageButton.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGalleryDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnailsContainer = null;
    target.mHorizontalScrollView = null;
    // The fields are cleared first, while the separately stored views remain available for
    // removing their listeners below.
    target.mViewPager = null;
    target.mImageButtonPrevious = null;
    target.mImageButtonNext = null;

    ((ViewPager) view2131296957).removeOnPageChangeListener(view2131296957PageChangeListener);
    view2131296957PageChangeListener = null;
    // The reference is dropped only after its listener has been removed from the pager.
    view2131296957 = null;

    // Clearing the click listeners stops the buttons from holding the fragment after unbinding.
    view2131296532.setOnClickListener(null);
    view2131296532 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    // The base class releases its own bindings last, after this class has finished with its own.
    super.unbind();
  }
}
