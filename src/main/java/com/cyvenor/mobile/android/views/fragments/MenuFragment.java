/*
 * Runs the dashboard menu: a search box that lists matching resorts inline, entries that push
 * fragments or open web pages, and items that depend on sign-in. Typing stores the pattern,
 * cancels pending requests and reloads. loadData delegates to the base resort-list loading only
 * for patterns of three or more characters, and createSearchQuery adds the pattern to the query.
 * Authorization comes from the arguments and is refreshed on resume, on login events and on sign
 * out; it decides whether account items open pages or show a snack bar. Every handler that adds a
 * fragment also posts OnMenuEventClick, which this fragment handles itself by clearing the search.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIMemberType;
import com.cyvenor.mobile.android.api.enums.RCISortMethodType;
import com.cyvenor.mobile.android.api.model.RCIResortSearchQuery;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;
import com.cyvenor.mobile.android.views.adapters.MenuSearchResultsAdapter;
import com.cyvenor.mobile.android.views.adapters.ResortListAdapter;
import com.cyvenor.mobile.android.views.fragments.dashboard.UnauthorizedDashboardFragment;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationsVerticalCarouselFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceVerticalCarouselFragment;
import com.cyvenor.mobile.android.views.fragments.explore.BrowseAndDiscoverFragment;
import com.cyvenor.mobile.android.views.fragments.resort.BaseResortListFragment;
import com.cyvenor.mobile.android.views.fragments.resort.CompareResortFragment;
import com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragment;
import com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragment;
import com.cyvenor.mobile.android.views.fragments.support.AboutUsFragment;
import com.cyvenor.mobile.android.views.fragments.support.ContactUsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/*
    Main Dashboard  menu
 */

public class MenuFragment extends BaseResortListFragment {
    /**
     * A pattern must be longer than this to search, so "ab" is ignored and "abc" searches;
     * onSearchButtonClick and loadData apply the same rule.
     */
    private static final int MIN_LENGTH_FOR_SEARCH = 2;

    public static final String TAG = "MenuFragment";
    private static final String ARG_AUTHORIZATION = MenuFragment.class.getSimpleName() + ".authorization";

    @BindView(R.id.edit_menu_search)
    EditText mMenuSearchEdit;

    @BindView(R.id.button_start_search)
    Button mStartSearchButton;

    @BindView(R.id.menu_item_sign_out)
    TextView mMenuItemSignOut;

    @BindView(R.id.menu_item_register)
    TextView mMenuItemNotaMember;

    @BindView(R.id.recyclerview_resort_list)
    RecyclerView mMenuSearchContent;

    @BindView(R.id.button_menu_home)
    ImageView mMenuHomeButton;

    /**
     * Stays empty until an authorized readTypeOfUser fills it; it is used in URL formatting and in
     * the points comparison.
     */
    private String mTypeOfUser = "";

    /**
     * Set from the arguments, then overwritten on resume, on login events and on sign out.
     */
    private boolean mIsAuthorized;
    private String mSearchPattern;

    public static MenuFragment newInstance(boolean isAuthorized) {
        MenuFragment menuFragment = new MenuFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_AUTHORIZATION, isAuthorized);
        menuFragment.setArguments(arguments);

        return menuFragment;
    }

    @Override
    @Optional
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    protected void loadArguments(Bundle arguments) {
        mIsAuthorized = arguments.getBoolean(ARG_AUTHORIZATION);
        // Must follow the flag assignment, because readTypeOfUser only reads the member type when
        // mIsAuthorized is true.
        readTypeOfUser();
    }

    private void readTypeOfUser() {
        if (mIsAuthorized) {
            // Needs a non-null current user whenever the flag is true; Locale.US keeps the
            // lowercasing the same on every device locale.
            mTypeOfUser = RCIUserManager.getInstance().getUser().getMemberType().toString().toLowerCase(Locale.US);
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        // Runs after the base binding so the adapter's item count is current; the list is hidden
        // when there are no results.
        mMenuSearchContent.setVisibility(mMenuSearchContent.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ResortListAdapter getAdapter() {
        // Supplies the menu-specific adapter that the base list fragment fills.
        return new MenuSearchResultsAdapter(getContext(), getScreenManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMenuItems();
    }

    private void updateMenuItems() {
        // Re-reads login state on every resume so menu items match any login or logout made
        // elsewhere; the member type is not re-read here.
        mIsAuthorized = RCIUserManager.getInstance().isLoggedIn();
        mMenuItemSignOut.setVisibility(mIsAuthorized ? View.VISIBLE : View.GONE);
        mMenuItemNotaMember.setVisibility(mIsAuthorized ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.button_menu_home)
    public void onHomeButtonClick() {
        EventBus.getDefault().post(new DashboardActivity.OnHomeBtnEventClick());
    }

    @OnClick(R.id.button_start_search)
    public void onSearchButtonClick() {
        // mSearchPattern is null until the first text change, so an untouched box does nothing.
        if (mSearchPattern != null && mSearchPattern.length() > MIN_LENGTH_FOR_SEARCH) {
            mMenuSearchContent.setVisibility(View.GONE);
            getScreenManager().addFragment(SearchResultFragment.newInstance(mSearchPattern));
            // Clearing the box fires the text-change handler, which resets the pattern and
            // reloads, and the short pattern then hides the list.
            mMenuSearchEdit.setText(R.string.empty);
            EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
        }
    }

    @OnClick(R.id.menu_item_my_account)
    public void onMyAccountClick() {
        if (mIsAuthorized) {
            // mTypeOfUser is lowercase, so equalsIgnoreCase is what makes it match the enum's
            // string.
            if (mTypeOfUser.equalsIgnoreCase(RCIMemberType.POINTS.toString())) {
                getScreenManager().openUrl(getString(R.string.url_points_account), true);
            } else {
                getScreenManager().openUrl(getString(R.string.url_week_account), true);
            }
        } else {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.menu_unauthorized_my_account_clicked));
        }
    }

    @OnClick(R.id.menu_item_my_offers)
    public void onMyOffersClick() {
        if (mIsAuthorized) {
            // The lowercase member type is the format argument of the offers URL string.
            getScreenManager().openUrl(getString(R.string.url_offers, mTypeOfUser), true);
        } else {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.menu_unauthorized_my_account_clicked));
        }
    }

    @OnClick(R.id.menu_item_browse_experience)
    public void onExperienceClick() {
        getScreenManager().addFragment(ExperienceVerticalCarouselFragment.newInstance(RCISortMethodType.NAME));
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_browse_destination)
    public void onDestinationClick() {
        getScreenManager().addFragment(DestinationsVerticalCarouselFragment.newInstance(RCISortMethodType.NAME));
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_browse_explore_and_discover)
    public void onExploreAndDiscoverClick() {
        getScreenManager().addFragment(BrowseAndDiscoverFragment.newInstance(RCISortMethodType.NAME));
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_favorites_resorts)
    public void onFavoriteResortsClick() {
        getScreenManager().addFragment(FavoritesResortsFragment.newInstance());
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_compare_resorts)
    public void onCompareResortsClicked() {
        getScreenManager().addFragment(CompareResortFragment.newInstance());
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_my_account_vacation_plans)
    public void onVacationPlansClick() {
        if (mIsAuthorized) {
            getScreenManager().openUrl(getString(R.string.url_vacations, mTypeOfUser), true);
        } else {
            getScreenManager().showAutoDismissSnackBar(getString(R.string.menu_unauthorized_my_account_clicked));
        }
    }

    @OnClick(R.id.menu_item_about)
    public void onAboutRCIClick() {
        getScreenManager().addFragment(AboutUsFragment.newInstance());
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_feedback)
    public void onLeaveFeedbackClick() {
        getScreenManager().openUrl(getString(R.string.url_feedback), false);
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_contact_us)
    public void onContactUsClick() {
        getScreenManager().addFragment(ContactUsFragment.newInstance());
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    @OnClick(R.id.menu_item_facebook)
    public void onFaceBookClick() {
        getScreenManager().openUrl(getString(R.string.url_facebook), false);
    }

    @OnClick(R.id.menu_item_twitter)
    public void onTwitterClick() {
        getScreenManager().openUrl(getString(R.string.url_twitter), false);
    }


    @OnClick(R.id.menu_item_youtube)
    public void onYoutubeClick() {
        getScreenManager().openUrl(getString(R.string.url_youtube), false);
    }

    @OnClick(R.id.menu_item_sign_out)
    public void onSignOutClick() {
        // updateMenuItems re-reads isLoggedIn after logout, so the visible items follow the
        // manager's state, not just this flag.
        mIsAuthorized = false;
        RCIUserManager.getInstance().logout();
        updateMenuItems();
        // Replaces the dashboard with the unauthorized one; unlike the navigation handlers, no
        // OnMenuEventClick is posted.
        getScreenManager().placeFragment(UnauthorizedDashboardFragment.newInstance());
    }

    @OnClick(R.id.menu_item_register)
    public void onRegisterRciClicked() {
        getScreenManager().openUrl(getString(R.string.url_rci_registration), false);
    }

    @OnClick(R.id.menu_item_visit_rci)
    public void onVisitRciClicked() {
        getScreenManager().openUrl(getString(R.string.url_rci_registration), false);
    }

    @Override
    protected RCIResortSearchQuery createSearchQuery() {
        // Adds the current pattern to the base query so the loaded list matches the typed text.
        RCIResortSearchQuery query = super.createSearchQuery();
        query.setPattern(mSearchPattern);
        return query;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RCIUserManager.LoginResponse loginResponse) {
        // On a failed login readTypeOfUser changes nothing, so an earlier member type stays in
        // mTypeOfUser; updateMenuItems then re-reads the flag from the manager.
        mIsAuthorized = loginResponse.isSuccess();
        readTypeOfUser();
        updateMenuItems();
    }

    @Override
    public boolean loadData() {
        // TextUtils.isEmpty also covers null, so the length check never sees a null pattern.
        if (!TextUtils.isEmpty(mSearchPattern) && mSearchPattern.length() > MIN_LENGTH_FOR_SEARCH) {
            return super.loadData();
        } else {
            // Hides any results from an earlier, longer pattern when the text becomes too short.
            mMenuSearchContent.setVisibility(View.GONE);
            return true;
        }
    }

    @OnTextChanged(R.id.edit_menu_search)
    public void afterTextChanged(Editable searchPhrase) {
        mSearchPattern = searchPhrase.toString();
        // Pending requests are cancelled before reloading, so each keystroke starts from the
        // newest text only.
        cancelRequests();
        reloadData(null);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread; here that is a
     * click handler's thread, since this fragment posts the event after navigation.
     */
    @Subscribe
    public void onEvent(DashboardActivity.OnMenuEventClick event) {
        mMenuSearchContent.setVisibility(View.GONE);
        // Setting empty text triggers afterTextChanged, which reloads with an empty pattern and
        // keeps the list hidden.
        mMenuSearchEdit.setText(R.string.empty);
    }

}
