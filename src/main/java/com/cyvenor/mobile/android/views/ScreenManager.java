/*
 * Wraps a FragmentActivity for navigation and messages. It replaces or stacks fragments in the
 * frame_content container, pops and reads the back stack, starts activities, and shows toasts,
 * snackbars and dialog fragments. Built from a Fragment, it anchors snackbars to that fragment's
 * view and places fragments into other containers through the fragment's child manager; otherwise
 * both roles use the activity. Fragments are tagged by class name plus container id, which lets
 * placeFragment skip a class already in a container.
 */
package com.cyvenor.mobile.android.views;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.models.BreadCrumb;
import com.cyvenor.mobile.android.views.activities.BaseActivity;
import com.cyvenor.mobile.android.views.fragments.WebViewFragment;
import com.cyvenor.mobile.android.views.fragments.dashboard.DashboardContentFragment;
import com.cyvenor.mobile.android.views.fragments.destination.DestinationsVerticalCarouselFragment;
import com.cyvenor.mobile.android.views.fragments.experience.ExperienceVerticalCarouselFragment;
import com.cyvenor.mobile.android.views.fragments.explore.BrowseAndDiscoverFragment;
import com.cyvenor.mobile.android.views.fragments.resort.CompareResortFragment;
import com.cyvenor.mobile.android.views.fragments.resort.FavoritesResortsFragment;
import com.cyvenor.mobile.android.views.fragments.resort.SearchResultFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenManager {

    private FragmentActivity mActivity;
    private FragmentManager mFragmentManager;
    private boolean mIsTablet;

    private Fragment mFragment;
    private FragmentManager mChildFragmentManager;

    /**
     * Does nothing, so the OK action only dismisses the snackbar, as Snackbar does on any action
     * click.
     */
    private static final View.OnClickListener NULL_CLICK_LISTENER = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Do nothing
        }
    };

    public ScreenManager(FragmentActivity activity) {
        mActivity = activity;
        mIsTablet = mActivity.getResources().getBoolean(R.bool.is_tablet);
        mFragmentManager = mActivity.getSupportFragmentManager();
        // Defaults to the activity's manager; the Fragment constructor replaces it with the child
        // manager.
        mChildFragmentManager = mFragmentManager;

        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            @Override
            public void onBackStackChanged() {
            }

        });
    }

    public ScreenManager(Fragment fragment) {
        // Chains to the activity constructor first, so the tablet flag and main manager come from
        // the host activity; the fragment must already be attached.
        this(fragment.getActivity());

        mFragment = fragment;
        mChildFragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isTablet() {
        return mIsTablet;
    }

    public void showToast(final String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackBar(final String message) {
        showSnackBar(message, Snackbar.LENGTH_INDEFINITE, R.string.button_ok, NULL_CLICK_LISTENER);
    }

    public void showAutoDismissSnackBar(final String message) {
        showSnackBar(message, Snackbar.LENGTH_LONG, R.string.button_ok, NULL_CLICK_LISTENER);
    }

    public void showActionSnackBar(final String message, @StringRes int messageResId, View.OnClickListener onClickListener) {
        showSnackBar(message, Snackbar.LENGTH_INDEFINITE, messageResId, onClickListener);
    }

    private void showSnackBar(final String message, int duration, @StringRes int messageResId, View.OnClickListener onClickListener) {
        // Anchors to the owning fragment's view when there is one, otherwise to the activity's
        // content view.
        Snackbar snackbar = Snackbar.make(mFragment != null ? mFragment.getView() : mActivity.findViewById(android.R.id.content), message, duration);
        snackbar.setAction(messageResId, onClickListener);
        snackbar.show();
    }

    public void openUrl(String url, boolean injectScript) {
        showDialogFragment(WebViewFragment.newInstance(url, injectScript));
    }

    public void popBackStackImmediate(int backStackIndex) {
        // Pops by the entry's id with POP_BACK_STACK_INCLUSIVE, so the entry at backStackIndex and
        // all above it are removed before returning.
        FragmentManager.BackStackEntry backStackEntry = mFragmentManager.getBackStackEntryAt(backStackIndex);
        int backStackEntryId = backStackEntry.getId();
        mFragmentManager.popBackStackImmediate(backStackEntryId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void popBackStack() {
        if (mFragmentManager.getBackStackEntryCount() >= 1) {
            mFragmentManager.popBackStack();
        }
        else {
            // With an empty back stack, back navigation closes the activity.
            mActivity.finish();
        }
    }

    public List<BreadCrumb> getBackWardList() {
        List<BreadCrumb> list = new ArrayList<BreadCrumb>();

        for (int i = 0; i < mFragmentManager.getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry entry = mFragmentManager.getBackStackEntryAt(i);
            CharSequence seq = entry.getBreadCrumbTitle();

            // Untitled entries are skipped, but the kept ones retain their real stack index.
            if (!TextUtils.isEmpty(seq)) {
                list.add(new BreadCrumb(i, seq.toString()));
            }
        }

        // Reversed so the most recent entry comes first.
        Collections.reverse(list);

        return list;
    }

    public void startActivity(Class<? extends BaseActivity> activityClass, boolean clearTop) {
        startActivity(new Intent(mActivity, activityClass), clearTop);
    }

    public void startActivity(Intent intent, boolean clearTop) {
        mActivity.startActivity(intent);

        // clearTop finishes the current activity after starting the new one; no Intent flags are
        // set.
        if (clearTop) mActivity.finish();
    }

    public void placeFragment(Fragment fragment) {
        placeFragment(mFragmentManager, fragment, false, R.id.frame_content, null);
    }

    public void placeFragment(Fragment fragment, int containerResId) {
        // Skips the transaction when a fragment of the same class already sits in that container
        // under its getFragmentTag tag.
        if (mChildFragmentManager.findFragmentByTag(getFragmentTag(fragment, containerResId)) == null) {
            placeFragment(mChildFragmentManager, fragment, false, containerResId, null);
        }
    }

    public void addFragment(Fragment fragment) {
        int backStackEntryCount = mFragmentManager.getBackStackEntryCount();
        // The stack is cut back for the listed top-level screens or once it holds more than ten
        // entries, and only when it holds more than two.
        boolean isBackStackEntryToClear = isFragmentToClearBackStack(fragment) || backStackEntryCount > 10;

        if (isBackStackEntryToClear && backStackEntryCount > 2) {
            boolean dashboardReached = false;

            // Queues one pop per pass until the top of frame_content is a DashboardContentFragment
            // or empty, or the count reaches one. popBackStack only queues the pop, so
            // findFragmentById sees the container as before the queued pops. Example: five entries
            // and a non-dashboard top give passes at counts 5, 4, 3, 2 and 1, queuing five pops
            // and breaking at 1.
            while ((!dashboardReached) && (backStackEntryCount > 0)) {
                mFragmentManager.popBackStack();
                final Fragment topFragment = mFragmentManager.findFragmentById(R.id.frame_content);

                if (topFragment instanceof DashboardContentFragment) dashboardReached = true;

                if (topFragment == null || backStackEntryCount <= 1) {
                    break;
                }

                backStackEntryCount -= 1;
            }
        }

        placeFragment(mFragmentManager, fragment, true, R.id.frame_content, null);
    }

    public boolean isFragmentToClearBackStack(Fragment fragment) {
        return fragment instanceof ExperienceVerticalCarouselFragment ||
               fragment instanceof DestinationsVerticalCarouselFragment ||
               fragment instanceof BrowseAndDiscoverFragment ||
               fragment instanceof FavoritesResortsFragment ||
               fragment instanceof CompareResortFragment ||
               fragment instanceof SearchResultFragment;
    }

    public void addFragment(Fragment fragment, String breadCrumb) {
        placeFragment(mFragmentManager, fragment, true, R.id.frame_content, breadCrumb);
    }

    public void showDialogFragmentOrFragment(DialogFragment fragment) {
        // Tablets show every such fragment as a dialog, phones only a WebViewFragment; others go
        // full screen through addFragment, clearing rules included.
        if (mIsTablet || fragment instanceof WebViewFragment) {
            showDialogFragment(fragment);
        }
        else {
            addFragment(fragment);
        }
    }

    public void showDialogFragment(DialogFragment fragment) {
        // Uses the activity's manager and a null tag, even when built from a fragment.
        fragment.show(mFragmentManager, null);
    }

    private void placeFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack, @IdRes int containerResId, String breadCrumb) {
        FragmentTransaction tr = fragmentManager.beginTransaction();
        tr.replace(containerResId, fragment, getFragmentTag(fragment, containerResId));

        if (addToBackStack) {
            tr.addToBackStack(null);
        }
        else {
            // Without a back stack entry the new fragment becomes the root, so every entry of this
            // manager's stack is popped; the pop is queued ahead of the commit below.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        if (breadCrumb != null) {
            tr.setBreadCrumbTitle(breadCrumb);
        }

        tr.commit();
    }

    @NonNull
    private String getFragmentTag(Fragment fragment, @IdRes int containerResId) {
        // Class name plus container id, so the same class is told apart per container.
        return fragment.getClass().getCanonicalName() + String.valueOf(containerResId);
    }

}
