/*
 * Connects SYVBaseEditAlbumDialogFragment's four form fields to their views by id. Clicks on the
 * two date fields go to the start and end picker handlers, and text changes in the location and
 * title fields go to their change handlers. Every lookup is required, so a layout missing any of
 * these ids fails at bind time. unbind clears the fields and detaches each click listener and text
 * watcher before releasing the base class's bindings.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVBaseEditAlbumDialogFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SYVBaseEditAlbumDialogFragment target;

  private View startDateView;
  private View endDateView;
  private View locationView;
  private TextWatcher locationTextWatcher;
  private View titleView;
  private TextWatcher titleTextWatcher;

  @UiThread
  public SYVBaseEditAlbumDialogFragment_ViewBinding(final SYVBaseEditAlbumDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vaca_start_date, "field 'vacaStartDate' and method 'onClickStartDate'");
    target.vacaStartDate = Utils.castView(view, R.id.vaca_start_date, "field 'vacaStartDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vaca_end_date, "field 'vacaEndDate' and method 'onClickEndDate'");
    target.vacaEndDate = Utils.castView(view, R.id.vaca_end_date, "field 'vacaEndDate'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vaca_location, "field 'vacaLocation' and method 'onVacationLocationChanged'");
    target.vacaLocation = Utils.castView(view, R.id.vaca_location, "field 'vacaLocation'", AutoCompleteTextView.class);
    locationView = view;
    // Only onTextChanged is forwarded, with the text, the start, the count replaced and the count
    // inserted. The before and after callbacks do nothing.
    locationTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVacationLocationChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(locationTextWatcher);
    view = Utils.findRequiredView(source, R.id.vaca_title, "field 'vacaTitle' and method 'onVacationTitleChanged'");
    target.vacaTitle = Utils.castView(view, R.id.vaca_title, "field 'vacaTitle'", EditText.class);
    titleView = view;
    titleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVacationTitleChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(titleTextWatcher);
  }

  @Override
  public void unbind() {
    SYVBaseEditAlbumDialogFragment target = this.target;
    // A second unbind call throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vacaStartDate = null;
    target.vacaEndDate = null;
    target.vacaLocation = null;
    target.vacaTitle = null;

    startDateView.setOnClickListener(null);
    startDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    ((TextView) locationView).removeTextChangedListener(locationTextWatcher);
    locationTextWatcher = null;
    locationView = null;
    ((TextView) titleView).removeTextChangedListener(titleTextWatcher);
    titleTextWatcher = null;
    titleView = null;

    super.unbind();
  }
}
