/*
 * Binds the note text field and sends clicks on the cancel and add buttons to onCancelClick and
 * onAddToAlbumClick. Each lookup is required, so a missing view fails when binding. unbind clears
 * the field and both listeners and can run only once.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVAddNoteFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVAddNoteFragment target;

  /**
   * The two clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296359;

  private View view2131296294;

  @UiThread
  public SYVAddNoteFragment_ViewBinding(final SYVAddNoteFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.noteDescription = Utils.findRequiredViewAsType(source, R.id.set_note_dsc_view, "field 'noteDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_note, "method 'onCancelClick'");
    view2131296359 = view;
    // The debouncing listener ignores rapid repeat clicks, which limits how often a double tap can
    // trigger the create request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_note, "method 'onAddToAlbumClick'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToAlbumClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SYVAddNoteFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteDescription = null;

    // Removing the listeners means the views no longer keep the fragment reachable through them.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;

    super.unbind();
  }
}
