/*
 * Connects SYVAssetDetailNavigationFragment's view fields and handlers to the views of its
 * inflated layout, looked up by id, and undoes all of it in unbind. Each required lookup fails
 * with the given description if the id is missing or the view has the wrong type. Click listeners
 * are DebouncingOnClickListener instances, which drop a repeat click that arrives before the first
 * one has been handled. Pager page selection is forwarded to setAssetPage. The retry button is
 * optional, and the delete and close buttons get click handlers but no fields. Each view that got
 * a listener is kept so unbind can detach it.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVAssetDetailNavigationFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SYVAssetDetailNavigationFragment target;

  /**
   * Views are held here only so unbind can remove the listeners put on them.
   */
  private View pagerView;
  private ViewPager.OnPageChangeListener pagerPageChangeListener;
  private View previousButtonView;
  private View nextButtonView;
  private View submitButtonView;
  private View coverButtonView;
  private View retryButtonView;
  private View deleteButtonView;
  private View closeButtonView;

  @UiThread
  public SYVAssetDetailNavigationFragment_ViewBinding(final SYVAssetDetailNavigationFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.album_images_vp, "field 'pager' and method 'setAssetPage'");
    target.pager = Utils.castView(view, R.id.album_images_vp, "field 'pager'", ViewPager.class);
    pagerView = view;
    // Only onPageSelected is forwarded, so setAssetPage runs when a page becomes selected, not on
    // every scroll step.
    pagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.setAssetPage(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pagerPageChangeListener);
    view = Utils.findRequiredView(source, R.id.previous_btn, "field 'previousBtn' and method 'onClickPrevious'");
    target.previousBtn = Utils.castView(view, R.id.previous_btn, "field 'previousBtn'", Button.class);
    previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrevious(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClickNext'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rci_submit_btn, "field 'rciSubmitBtn' and method 'onClickSubmit'");
    target.rciSubmitBtn = Utils.castView(view, R.id.rci_submit_btn, "field 'rciSubmitBtn'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_cover_btn, "field 'albumCoverBtn' and method 'onClickCover'");
    target.albumCoverBtn = Utils.castView(view, R.id.album_cover_btn, "field 'albumCoverBtn'", Button.class);
    coverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover(p0);
      }
    });
    target.mainContent = Utils.findRequiredView(source, R.id.main_content_view, "field 'mainContent'");
    // The retry button is looked up without a requirement. If the layout lacks it, no listener is
    // set and retryButtonView stays null, which unbind checks.
    view = source.findViewById(R.id.btnRetry);
    if (view != null) {
      retryButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickRetry(p0);
        }
      });
    }
    // The delete and close buttons have no fields, so their descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'onClickDelete'");
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClickClose'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SYVAssetDetailNavigationFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.previousBtn = null;
    target.nextBtn = null;
    target.rciSubmitBtn = null;
    target.albumCoverBtn = null;
    target.mainContent = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pagerPageChangeListener);
    pagerPageChangeListener = null;
    pagerView = null;
    previousButtonView.setOnClickListener(null);
    previousButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    coverButtonView.setOnClickListener(null);
    coverButtonView = null;
    if (retryButtonView != null) {
      retryButtonView.setOnClickListener(null);
      retryButtonView = null;
    }
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // The base class releases its own bindings last, after this class's are gone.
    super.unbind();
  }
}
