/*
 * Wires SYVShareFragment to its layout. The constructor looks up each required view, fills the
 * fragment's view fields and its two-button list, and attaches a text watcher that forwards edits
 * to addTextChanged. It also attaches debounced click listeners for the Facebook, Twitter and
 * email buttons. Every view that gets a listener, and the watcher, is kept in a field so that
 * unbind can detach them and clear the fragment's fields, and unbind may run only once.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVShareFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  private SYVShareFragment target;

  /**
   * This field and the other view fields below exist so that unbind can remove the listener it
   * attached.
   */
  private View view2131296746;

  private View view2131296747;

  private View view2131296741;

  private View view2131296740;

  private TextWatcher view2131296746TextWatcher;

  @UiThread
  public SYVShareFragment_ViewBinding(final SYVShareFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found once and serves both the field and the watcher. If it is missing,
    // findRequiredView throws, citing this description.
    view = Utils.findRequiredView(source, R.id.share_message_edit, "field 'shareMessageEdit' and method 'addTextChanged'");
    target.shareMessageEdit = Utils.castView(view, R.id.share_message_edit, "field 'shareMessageEdit'", EditText.class);
    view2131296746 = view;
    // Only onTextChanged is forwarded. The EditText's CharSequence is cast to Editable to match
    // the parameter of addTextChanged.
    view2131296746TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.addTextChanged(Utils.castParam(p0, "onTextChanged", 0, "addTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296746TextWatcher);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", TextView.class);
    target.albumStartDate = Utils.findRequiredViewAsType(source, R.id.album_start_date, "field 'albumStartDate'", TextView.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.album_thumbnail, "field 'thumbnailView'", ImageView.class);
    target.textCountView = Utils.findRequiredViewAsType(source, R.id.text_count_view, "field 'textCountView'", TextView.class);
    // Both Facebook and Twitter call onClickSocialShare; the handler tells them apart by id and tag.
    view = Utils.findRequiredView(source, R.id.share_facebook_btn, "method 'onClickSocialShare'");
    view2131296741 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSocialShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_twitter_btn, "method 'onClickSocialShare'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSocialShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_email_btn, "method 'onClickEmail'");
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail(p0);
      }
    });
    // FACEBOOK_ACCOUNT and TWITTER_ACCOUNT index into this list, so it must stay Facebook then
    // Twitter. These are the same two views that got click listeners above.
    target.mToggleAccountButtons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.share_facebook_btn, "field 'mToggleAccountButtons'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.share_twitter_btn, "field 'mToggleAccountButtons'", Button.class));
  }

  @Override
  public void unbind() {
    SYVShareFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareMessageEdit = null;
    target.albumTitle = null;
    target.albumStartDate = null;
    target.thumbnailView = null;
    target.textCountView = null;
    target.mToggleAccountButtons = null;

    ((TextView) view2131296746).removeTextChangedListener(view2131296746TextWatcher);
    view2131296746TextWatcher = null;
    view2131296746 = null;

    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;

    super.unbind();
  }
}
