/*
 * Dialog for creating an album. When the user is logged in, it lists their future and past
 * vacations as choices, leaving out any whose destination already has an album; otherwise it shows
 * a sign-in prompt. Either the create button or a CreateAlbumEvent sends a create request once
 * validateAlbum accepts the album. The reply closes the dialog and hands the new album to the
 * target fragment through onActivityResult. A LoginResponse event switches the dialog to the
 * logged-in layout in place.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.analytics.AdobeAnalyticsWrapper;
import com.cyvenor.mobile.android.analytics.AnalyticsScreen;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.RCIUserDetails;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.views.fragments.SignInDialogFragment;
import com.cyvenor.mobile.android.views.syv.adapters.VacationAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SYVCreateAlbumDialogFragment extends SYVBaseEditAlbumDialogFragment {
    /**
     * onApiResponseCreate puts the created album in the result Intent under this key. Both keys
     * are prefixed with the simple class name.
     */
    protected final static String EXTRA_ALBUM_KEY = SYVCreateAlbumDialogFragment.class.getSimpleName() + ".extra_album_key";
    protected final static String ARG_ALBUM_LIST = SYVCreateAlbumDialogFragment.class.getSimpleName() + ".album_list";
    @BindView(R.id.container_create_album_actions)
    LinearLayout mContainerConnectRCIAccount;
    @BindView(R.id.future_vacations)
    LinearLayout mFutureVacationsList;
    private List<SYVAlbum> mAlbumList;

    private AlbumUpdate albumUpdate;

    /**
     * The list is stored through a cast to Serializable, so the List passed in must itself be
     * serializable, as ArrayList is; otherwise the cast throws ClassCastException.
     */
    public static SYVCreateAlbumDialogFragment newInstance(List<SYVAlbum> albums) {
        final SYVCreateAlbumDialogFragment fragment = new SYVCreateAlbumDialogFragment();;
        final Bundle args = new Bundle();
        args.putSerializable(ARG_ALBUM_LIST, (Serializable) albums);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.open_rci_login)
    public void onClickLogin(View view) {
        getScreenManager().showDialogFragment(SignInDialogFragment.newInstance());
    }

    @OnClick(R.id.create_album)
    public void onClickCreate() {
        // Analytics are tracked when the request is sent, not when it succeeds. One screen is used
        // when the album has a destination and the non-RCI screen when it has none.
        if (validateAlbum(getAlbum())) {
            registerRequest(getApiClient().getAlbumService().createAlbum(getAlbum()));
            if (getAlbum().getDestination() != null) {
                // TODO Calling this every time you create, is this OK?
                AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getUserCreateNewSyvAlbumScreen());
            } else {
                // TODO Calling this every time you create, is this OK?
                AdobeAnalyticsWrapper.getInstance().trackScreen(AnalyticsScreen.getUserCreateNewSyvNonRciAlbumScreen());
            }
        }
    }

    /**
     * Handles a successful create from either entry point. It dismisses first, then reports
     * RESULT_OK with the album to the target fragment, using the dialog's target request code.
     */
    @OnApiResponse
    public void onApiResponseCreate(SYVAlbum album) {
        dismiss();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ALBUM_KEY, album);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAlbum(new SYVAlbum());
        if (getArguments().getSerializable(ARG_ALBUM_LIST) != null) {
            mAlbumList = (List<SYVAlbum>) getArguments().getSerializable(ARG_ALBUM_LIST);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        // Stretches the dialog window to fill the screen both ways. The null check covers a
        // DialogFragment that is not showing as a dialog.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_dialog_create_album, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContainerConnectRCIAccount.setVisibility(RCIUserManager.getInstance().isLoggedIn()?View.GONE:View.VISIBLE);
        mFutureVacationsList.setVisibility(RCIUserManager.getInstance().isLoggedIn()?View.VISIBLE:View.GONE);
        if (RCIUserManager.getInstance().isLoggedIn()) {
            getMemberVacations();
        }
    }

    /**
     * The vacation lists are copied into new ArrayLists, so the removals below never change the
     * lists held by RCIUserDetails.
     */
    private void getMemberVacations() {
        RCIUserDetails rciUserDetails = RCIUserManager.getInstance().getUser().getUserDetails();
        List<SYVAlbum> futureVacations = new ArrayList<>();
        List<SYVAlbum> pastVacations = new ArrayList<>();
        futureVacations.addAll(rciUserDetails.getFutureVacationAlbums());
        pastVacations.addAll(rciUserDetails.getPastVacationAlbums());

        SYVAlbum album = getAlbum();
        // Drop vacations whose destination already has an album
        for (SYVAlbum albumToCheck : mAlbumList) {
            if (album.getDestination() != null && album.getDestination().equalsIgnoreCase(albumToCheck.getDestination())) {
                futureVacations.remove(albumToCheck);
                break;
            } else {
                for (SYVAlbum alb : futureVacations) {
                    if (alb.getDestination().equalsIgnoreCase(albumToCheck.getDestination())) {
                        futureVacations.remove(alb);
                        break;
                    }
                }
            }
        }
        // The same filter is applied to past vacations.
        for (SYVAlbum albumToCheck : mAlbumList) {
            if (album.getDestination() != null && album.getDestination().equalsIgnoreCase(albumToCheck.getDestination())) {
                pastVacations.remove(albumToCheck);
                break;
            } else {
                for (SYVAlbum alb : pastVacations) {
                    if (alb.getDestination().equalsIgnoreCase(albumToCheck.getDestination())) {
                        pastVacations.remove(alb);
                        break;
                    }
                }
            }
        }
        inflateUserAlbums(futureVacations, pastVacations);
    }

    /**
     * Runs on the main thread because it changes views. On success it fills the list the same way
     * onViewCreated does for a user who is already logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RCIUserManager.LoginResponse loginResponse) {
        mContainerConnectRCIAccount.setVisibility(loginResponse.isSuccess()?View.GONE:View.VISIBLE);
        mFutureVacationsList.setVisibility(loginResponse.isSuccess()?View.VISIBLE:View.GONE);
        if (loginResponse.isSuccess()) {
            getMemberVacations();
        }
    }

    /**
     * Takes the same validate-then-create path as the button, using the event's album but without
     * the analytics call. With no threadMode, EventBus delivers it on the posting thread.
     */
    @Subscribe
    public void onEvent(VacationAdapter.CreateAlbumEvent event) {
        if (validateAlbum(event.getAlbum())) {
            registerRequest(getApiClient().getAlbumService().createAlbum(event.getAlbum()));
        }
    }

    /**
     * Builds one mixed list in which a header string is followed by its albums, and an empty group
     * loses its header too. Example: two future and no past vacations give [header, album, album].
     * Each adapter row is then added directly to the LinearLayout.
     */
    private void inflateUserAlbums(List<SYVAlbum> futureVacations, List<SYVAlbum> pastVacations) {
        List<Object> albums = new ArrayList<>();
        if (futureVacations.size()>=1) {
            albums.add(getString(R.string.new_future_vacations));
            albums.addAll(futureVacations);
        }
        if (pastVacations.size() >= 1) {
            albums.add(getString(R.string.add_from_vacation_history));
            albums.addAll(pastVacations);
        }

        VacationAdapter vacationAdapter = new VacationAdapter(getContext(), albums);

        for (int i = 0; i < vacationAdapter.getCount(); i++) {
            View item = vacationAdapter.getView(i, mFutureVacationsList, null);
            mFutureVacationsList.addView(item);
        }
    }
}
