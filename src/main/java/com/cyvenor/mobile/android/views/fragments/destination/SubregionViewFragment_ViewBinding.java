/*
 * Connects SubregionViewFragment's four view fields to the layout. The constructor looks each one
 * up as a required view of the expected type. unbind nulls them once, throwing if it is called
 * again, before releasing the parent's bindings. No listeners are attached, so there is nothing
 * else to detach.
 */
package com.cyvenor.mobile.android.views.fragments.destination;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

public class SubregionViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SubregionViewFragment target;

  @UiThread
  public SubregionViewFragment_ViewBinding(SubregionViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails here, naming the field, if its view is absent or has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_subregion_landing, "field 'mViewPager'", ViewPager.class);
    target.mSubregionImage = Utils.findRequiredViewAsType(source, R.id.subregion_landing_image, "field 'mSubregionImage'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.subregion_landing_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mRegionTitle = Utils.findRequiredViewAsType(source, R.id.title_subregion_landing, "field 'mRegionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SubregionViewFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSubregionImage = null;
    target.mTabLayout = null;
    target.mRegionTitle = null;

    super.unbind();
  }
}
