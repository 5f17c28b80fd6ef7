/*
 * Binds the resort list's RecyclerView into the base list fragment's field, after the parent
 * binding has bound its own views. Unbind nulls that field and then lets the parent binding
 * release its views. A second unbind throws.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

/** @noinspection ALL*/

public class BaseResortListFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private BaseResortListFragment target;

  @UiThread
  public BaseResortListFragment_ViewBinding(BaseResortListFragment target, View source) {
    super(target, source);

    this.target = target;

    // This lookup throws if the layout lacks this id or the view there is not a RecyclerView. Any
    // layout used with this fragment type must therefore contain it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_resort_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseResortListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
