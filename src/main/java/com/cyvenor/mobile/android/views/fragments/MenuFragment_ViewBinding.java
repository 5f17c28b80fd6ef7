/*
 * Wires the menu fragment's layout to its fields and handlers. The constructor looks up each
 * required view under the given root and stores typed references on the fragment. It also attaches
 * listeners that forward search typing, the search and home buttons, and each menu entry tap to a
 * matching fragment method. Every view that gets a listener is also kept in a field here, so
 * unbind can detach it later. unbind reverses all of this and then hands off to the base binding;
 * it works once per instance.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.cyvenor.mobile.android.views.fragments.resort.BaseResortListFragment_ViewBinding;

/**
 * Extends the resort-list binding, so the shared list views of the base fragment are bound by the
 * superclass and released by its unbind.
 */
public class MenuFragment_ViewBinding extends BaseResortListFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind; unbind uses null as the marker that
   * bindings are already cleared.
   */
  private MenuFragment target;

  /**
   * The search field's view, kept only so unbind can remove the text watcher registered on it.
   */
  private View view2131296453;

  /**
   * Held so the same watcher instance can be passed to removeTextChangedListener, which needs the
   * identical object.
   */
  private TextWatcher view2131296453TextWatcher;

  /**
   * This and the following View fields each hold one clicked view so unbind can clear its
   * listener; several of them have no typed field on the fragment.
   */
  private View view2131296353;

  private View view2131296348;

  private View view2131296600;

  private View view2131296599;

  private View view2131296596;

  private View view2131296598;

  private View view2131296589;

  private View view2131296588;

  private View view2131296590;

  private View view2131296594;

  private View view2131296591;

  private View view2131296597;

  private View view2131296587;

  private View view2131296595;

  private View view2131296592;

  private View view2131296593;

  private View view2131296601;

  private View view2131296603;

  private View view2131296602;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    // Runs first so the base bindings exist before this menu's own views and listeners are set up.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this view; the description string only appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.edit_menu_search, "field 'mMenuSearchEdit' and method 'afterTextChanged'");
    // castView fails if the found view is not an EditText, so a layout change of widget type
    // surfaces here at bind time.
    target.mMenuSearchEdit = Utils.castView(view, R.id.edit_menu_search, "field 'mMenuSearchEdit'", EditText.class);
    view2131296453 = view;
    // Only onTextChanged forwards anything, so the fragment's afterTextChanged runs on every edit
    // as it happens rather than after the change settles.
    view2131296453TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The text arriving here must actually be an Editable; castParam reports a clear binding
        // error instead of a raw class cast failure if it is not.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      // Deliberately empty; before-change notifications are not needed by the fragment.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Empty, because forwarding already happened in onTextChanged and doing it here too would
      // call the fragment twice per edit.
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296453TextWatcher);
    // Each click binding from here on follows the same pattern: find the view, optionally cast it
    // into a fragment field, remember it, and attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.button_start_search, "field 'mStartSearchButton' and method 'onSearchButtonClick'");
    target.mStartSearchButton = Utils.castView(view, R.id.button_start_search, "field 'mStartSearchButton'", Button.class);
    view2131296353 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap triggers the
    // search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_menu_home, "field 'mMenuHomeButton' and method 'onHomeButtonClick'");
    target.mMenuHomeButton = Utils.castView(view, R.id.button_menu_home, "field 'mMenuHomeButton'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeButtonClick();
      }
    });
    // Bound as a field only, with no listener, so unbind nulls the fragment field but keeps no
    // view of its own here.
    target.mMenuSearchContent = Utils.findRequiredViewAsType(source, R.id.recyclerview_resort_list, "field 'mMenuSearchContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.menu_item_sign_out, "field 'mMenuItemSignOut' and method 'onSignOutClick'");
    target.mMenuItemSignOut = Utils.castView(view, R.id.menu_item_sign_out, "field 'mMenuItemSignOut'", TextView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
    // Stored into the fragment's mMenuItemNotaMember field while clicks go to
    // onRegisterRciClicked.
    view = Utils.findRequiredView(source, R.id.menu_item_register, "field 'mMenuItemNotaMember' and method 'onRegisterRciClicked'");
    target.mMenuItemNotaMember = Utils.castView(view, R.id.menu_item_register, "field 'mMenuItemNotaMember'", TextView.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterRciClicked();
      }
    });
    // From this entry onward, menu items are bound for clicks only; the fragment keeps no field
    // for them, so the view survives only in this class.
    view = Utils.findRequiredView(source, R.id.menu_item_my_account, "method 'onMyAccountClick'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_my_offers, "method 'onMyOffersClick'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyOffersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_browse_experience, "method 'onExperienceClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExperienceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_browse_destination, "method 'onDestinationClick'");
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_browse_explore_and_discover, "method 'onExploreAndDiscoverClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExploreAndDiscoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_favorites_resorts, "method 'onFavoriteResortsClick'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoriteResortsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_compare_resorts, "method 'onCompareResortsClicked'");
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompareResortsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_my_account_vacation_plans, "method 'onVacationPlansClick'");
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVacationPlansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_about, "method 'onAboutRCIClick'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutRCIClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_feedback, "method 'onLeaveFeedbackClick'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaveFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_contact_us, "method 'onContactUsClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_facebook, "method 'onFaceBookClick'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaceBookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_twitter, "method 'onTwitterClick'");
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_youtube, "method 'onYoutubeClick'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_item_visit_rci, "method 'onVisitRciClicked'");
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVisitRciClicked();
      }
    });
  }

  /**
   * Must be called at most once; a second call throws, which exposes double teardown in the
   * fragment's lifecycle.
   */
  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // Reading the field into a local first lets the check and the clearing below work on one
    // snapshot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any detaching, so even if a later step throws, a repeat call still reports
    // the bindings as cleared.
    this.target = null;

    // Only the six fields the constructor assigned on the fragment are nulled; click-only menu
    // items have nothing to clear there.
    target.mMenuSearchEdit = null;
    target.mStartSearchButton = null;
    target.mMenuHomeButton = null;
    target.mMenuSearchContent = null;
    target.mMenuItemSignOut = null;
    target.mMenuItemNotaMember = null;

    ((TextView) view2131296453).removeTextChangedListener(view2131296453TextWatcher);
    // The watcher is removed just before this line and only then dropped, since removal needs the
    // same instance.
    view2131296453TextWatcher = null;
    view2131296453 = null;
    // Each click listener is detached and then the reference dropped, so neither the view nor the
    // fragment is held through these bindings.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;

    // Called last so the base binding clears its own views only after this subclass has released
    // everything it added.
    super.unbind();
  }
}
