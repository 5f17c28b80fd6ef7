/*
 * Wires the album screen's views to SYVViewAlbumsFragment. The constructor finds each required
 * view under source and stores eight of them in the fragment's fields. It also attaches listeners
 * that pass spinner selections and clicks on to the fragment's handler methods. Each view that
 * gets a listener is also kept in its own field here so unbind can detach it later. unbind undoes
 * this work: it nulls the fragment's fields, removes every listener, then lets
 * BaseDataFragment_ViewBinding release its own bindings, and it may run only once per binding.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment_ViewBinding;

public class SYVViewAlbumsFragment_ViewBinding extends BaseDataFragment_ViewBinding {
  /**
   * Kept so unbind can clear the fragment's fields; it is set to null once unbind has run, which
   * is how a second unbind is detected.
   */
  private SYVViewAlbumsFragment target;

  /**
   * Each of these view fields holds a view that received a listener. It is kept only so unbind can
   * remove that listener and drop the reference.
   */
  private View view2131296937;

  private View view2131296737;

  private View view2131296451;

  private View view2131296294;

  private View view2131296296;

  private View view2131296299;

  private View view2131296424;

  private View view2131296297;

  @UiThread
  public SYVViewAlbumsFragment_ViewBinding(final SYVViewAlbumsFragment target, View source) {
    // Java runs the parent constructor first, so the base class's views are bound before this
    // class touches the target.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method given in the
    // description string. A layout missing any of these ids therefore fails here, not later when
    // the fragment uses the view.
    view = Utils.findRequiredView(source, R.id.vacation_spinner, "field 'mVacationSpinner' and method 'onVacationItemSelected'");
    target.mVacationSpinner = Utils.castView(view, R.id.vacation_spinner, "field 'mVacationSpinner'", Spinner.class);
    view2131296937 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onVacationItemSelected(p0, p1, p2, p3);
      }

      // Only real selections reach the fragment; when the spinner loses its selection no handler
      // is called.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // These views get no listener, so they are only stored in the fragment and not kept in this
    // binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.album_mosaic, "field 'mWebView'", WebView.class);
    target.mVacationStartedLayout = Utils.findRequiredView(source, R.id.vacation_started_view, "field 'mVacationStartedLayout'");
    target.mVacationNotStartedLayout = Utils.findRequiredView(source, R.id.vacation_not_started_view, "field 'mVacationNotStartedLayout'");
    target.mEmptyAlbumsCollectionLayout = Utils.findRequiredView(source, R.id.no_albums, "field 'mEmptyAlbumsCollectionLayout'");
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mini_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMainPhotoLayout = Utils.findRequiredView(source, R.id.photo_main_layout, "field 'mMainPhotoLayout'");
    target.mShareFragmentContainer = Utils.findRequiredViewAsType(source, R.id.share_fragment_container, "field 'mShareFragmentContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClickShare'");
    view2131296737 = view;
    // The debouncing wrapper ignores clicks that arrive in quick succession, so a fast double tap
    // calls onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onEditClick'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_note, "method 'onClickAddNote'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddNote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_photo, "method 'onClickAddPhoto'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhoto(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video, "method 'onClickAddVideo'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_social_asset, "method 'onClickAddSocialAsset'");
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddSocialAsset(p0);
      }
    });
    // This button goes to the fragment's general onClick rather than a named handler, so that
    // method receives this view.
    view = Utils.findRequiredView(source, R.id.create_first_album_button, "method 'onClick'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SYVViewAlbumsFragment target = this.target;
    // A second unbind throws instead of quietly clearing a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVacationSpinner = null;
    target.mWebView = null;
    target.mVacationStartedLayout = null;
    target.mVacationNotStartedLayout = null;
    target.mEmptyAlbumsCollectionLayout = null;
    target.mDrawerLayout = null;
    target.mMainPhotoLayout = null;
    target.mShareFragmentContainer = null;

    ((AdapterView<?>) view2131296937).setOnItemSelectedListener(null);
    view2131296937 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;

    // The parent is unbound last, after this class's own fields and listeners are gone.
    super.unbind();
  }
}
