/*
 * A common base for screens that can run either as a pushed fragment or as a dialog. onCreate
 * creates a ScreenManager, and onViewCreated binds views, wires an optional toolbar into the host
 * activity and sets an optional badge with the user's total eligible count. Subclasses that
 * declare onEvent are registered with the default EventBus while resumed. dismiss closes a shown
 * dialog and otherwise pops the back stack.
 */
package com.cyvenor.mobile.android.views.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.ReflectUtils;
import com.cyvenor.mobile.android.views.ScreenManager;
import com.cyvenor.mobile.android.views.activities.DashboardActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment which can be used within other fragments. Used to support common operations over all other fragments.
 */
public abstract class BaseFragment extends DialogFragment {

    /**
     * Nullable because layouts without a toolbar title leave it unbound, and setActionBarTitle
     * checks for that.
     */
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Nullable
    @BindView(R.id.toolbar_badge)
    TextView mBadge;

    @OnClick(R.id.toolbar_button_menu)
    @Optional
    public void OnMenuButtonClick() {
        // The fragment only posts the event, and any subscriber to OnMenuEventClick reacts to it.
        EventBus.getDefault().post(new DashboardActivity.OnMenuEventClick());
    }

    private ScreenManager mScreenManager;

    /**
     * Set in onViewCreated and released in onDestroyView, so onDestroyView relies on onViewCreated
     * having run.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenManager = new ScreenManager(this);
        // loadArguments runs only when arguments were supplied, and only after the screen manager
        // exists.
        if (getArguments() != null) {
            loadArguments(getArguments());
        }
    }

    /**
     * Use it when data needs to be loaded from the argument bundle.
     *
     * @param args argument bundle
     */
    protected void loadArguments(Bundle args) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Optional
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            // A window feature must be requested before the dialog's content is set, so it is done
            // here and not after the view is created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding in onViewCreated also covers subclasses that override onCreateView, as long as
        // they call super.onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        if (mToolbar != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
            // Only a fragment shown as a page, not as a dialog, gets the up arrow.
            setActionBarUpAsHomeEnabled(getDialog() == null);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        setUpBadgeSpinner();
    }

    private void setUpBadgeSpinner() {
        if (mBadge != null) {
            if (RCIUserManager.getInstance().isLoggedIn()) {
                int count = RCIUserManager.getInstance().getUser().getUserDetails().getTotalEligableCount();
                mBadge.setText(String.valueOf(count));
                // A count of zero hides the badge. For any other count the visibility is left as
                // the layout set it.
                if (count == 0) {
                    mBadge.setVisibility(View.GONE);
                }
            } else {
                mBadge.setVisibility(View.GONE);
            }
        }
    }

    @Optional
    @OnClick(R.id.toolbar_badge)
    public void onToolbarBadgeClicked() {
        getScreenManager().showDialogFragment(BadgeRedirectDialogFragment.newInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only fragments that declare onEvent are registered, and the isRegistered check avoids
        // registering twice, which EventBus rejects.
        if (ReflectUtils.hasMethod(this, "onEvent")) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ReflectUtils.hasMethod(this, "onEvent")) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Set Up As Home enabled for the Action bar Or not .
     */
    public void setActionBarUpAsHomeEnabled(boolean isEnabled) {
        if (getActivity() instanceof AppCompatActivity) {
            final ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(isEnabled);
            }
        }
    }

    /**
     * Allows setting a title for this fragment
     *
     * @param title the title, shown in upper case
     */
    protected void setActionBarTitle(String title) {
        if (mTitle != null) {
            // A null title clears the text instead of calling toUpperCase on null.
            mTitle.setText(title != null ? title.toUpperCase() : "");
        }
    }

    /**
     * Sets toolbar visible or not for this fragment.
     *
     * @param visible {@code true} if toolbar must be visible
     */
    protected void setToolbarVisible(boolean visible) {
        if (mToolbar != null) {
            mToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes the fragment from the back stack or dismiss it if it was showed as a dialog.
     *
     * @see ScreenManager#popBackStack()
     */
    @Override
    public void dismiss() {
        // A non-null dialog means the fragment is shown as a dialog. Otherwise it sits on the back
        // stack and the screen manager pops it.
        if (getDialog() != null) {
            super.dismiss();
        } else {
            getScreenManager().popBackStack();
        }
    }

    public ScreenManager getScreenManager() {
        return mScreenManager;
    }

}
