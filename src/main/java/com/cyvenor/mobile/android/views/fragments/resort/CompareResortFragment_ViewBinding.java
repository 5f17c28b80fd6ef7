/*
 * Binds the comparison table and the empty-message text view into the compare fragment's fields,
 * after the parent binding has run. Unbind nulls both fields before handing over to the parent
 * binding. Because the target reference is cleared on the first unbind, a second unbind throws.
 */
package com.cyvenor.mobile.android.views.fragments.resort;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment_ViewBinding;

/** @noinspection ALL*/

public class CompareResortFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CompareResortFragment target;

  @UiThread
  public CompareResortFragment_ViewBinding(CompareResortFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups are required. A layout that is missing either id, or holds the wrong view type
    // there, fails at this point with an exception that names the field.
    target.mCompareTable = Utils.findRequiredViewAsType(source, R.id.table_resorts_compare, "field 'mCompareTable'", TableLayout.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.msg_error_empty, "field 'mEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CompareResortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompareTable = null;
    target.mEmptyMessage = null;

    super.unbind();
  }
}
