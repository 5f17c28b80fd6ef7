/*
 * Wires ResortLandingFragment's annotated fields and click handlers to views in its inflated
 * layout, and detaches them again in unbind. The constructor looks up each bound view, casts it to
 * the field's type and attaches debounced listeners that call the fragment's handler methods. The
 * clickable views are kept in fields so unbind can remove their listeners. unbind may run only
 * once after the constructor; it clears the fragment's view fields and then delegates to the base
 * binding.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class ResortLandingFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields. It is set to null on the first unbind, which
   * is how a second call is detected.
   */
  private ResortLandingFragment target;

  private View view2131296835;

  private View view2131296273;

  private View view2131296274;

  private View view2131296278;

  @UiThread
  public ResortLandingFragment_ViewBinding(final ResortLandingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the view is missing or of another
    // type, rather than leaving the field null.
    target.mResortsTabs = Utils.findRequiredViewAsType(source, R.id.tabs_resorts, "field 'mResortsTabs'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_resorts, "field 'mViewpager'", ViewPager.class);
    target.mResortHeaderPager = Utils.findRequiredViewAsType(source, R.id.image_resort_header, "field 'mResortHeaderPager'", ViewPager.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_resorts, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // The gallery counter is both a field and a click target, so the view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.text_gallery_count, "field 'mGalleryCount' and method 'onClickGallery'");
    target.mGalleryCount = Utils.castView(view, R.id.text_gallery_count, "field 'mGalleryCount'", TextView.class);
    view2131296835 = view;
    // The debouncing listener drops clicks repeated in quick succession, so a fast double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_compare, "field 'mActionCompare' and method 'onClickCompare'");
    target.mActionCompare = Utils.castView(view, R.id.action_compare, "field 'mActionCompare'", TextView.class);
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompare();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_favorite, "field 'mActionFavorite' and method 'onClickFavorites'");
    target.mActionFavorite = Utils.castView(view, R.id.action_favorite, "field 'mActionFavorite'", TextView.class);
    view2131296278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorites();
      }
    });
    // The check-availability view is looked up without the required check; when it is absent, no
    // listener is set.
    view = source.findViewById(R.id.action_check);
    if (view != null) {
      view2131296273 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCheckAvailabilityClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ResortLandingFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResortsTabs = null;
    target.mViewpager = null;
    target.mResortHeaderPager = null;
    target.mCoordinatorLayout = null;
    target.mGalleryCount = null;
    target.mActionCompare = null;
    target.mActionFavorite = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // handlers.
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
    view2131296278.setOnClickListener(null);
    view2131296278 = null;
    // Guarded because the optional check-availability view may never have been found.
    if (view2131296273 != null) {
      view2131296273.setOnClickListener(null);
      view2131296273 = null;
    }

    super.unbind();
  }
}
