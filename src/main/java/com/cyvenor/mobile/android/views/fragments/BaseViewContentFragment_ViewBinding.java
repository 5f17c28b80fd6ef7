/*
 * Copies the optional pager and indicator views from the inflated layout into the fragment's
 * fields and clears them on unbind, chaining to the parent binding for inherited fields.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BaseViewContentFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private BaseViewContentFragment target;

  @UiThread
  public BaseViewContentFragment_ViewBinding(BaseViewContentFragment target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup leaves the field null when the id is absent from the layout, instead of
    // throwing.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.experience_details_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPagerIndicator = Utils.findOptionalViewAsType(source, R.id.pager_experience_indicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    BaseViewContentFragment target = this.target;
    // target is nulled right after this check, so a second unbind always throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPagerIndicator = null;

    super.unbind();
  }
}
