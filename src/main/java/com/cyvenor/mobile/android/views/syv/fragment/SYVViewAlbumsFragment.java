/*
 * Shows one vacation album at a time, picked from a spinner of the user's albums, either as a
 * mosaic web page in a WebView or as a not-started view when the album's start date is still
 * ahead. The album list arrives from getAlbums through onApiResponse and bindData, and
 * setCurrentAlbum is the only place mCurrentAlbum is assigned; it also updates the share drawer
 * and keeps the spinner in step. The mosaic page calls back through WebAppInterface, and a local
 * broadcast of asset updates reloads the mosaic while the fragment is resumed. Photos and videos
 * are captured with the camera app after permission checks and handed to AssetUploadService, while
 * album, note and cover changes come back through onActivityResult or API responses and patch
 * mAlbums in place.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.exception.RCIError;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.user.RCIUserManager;
import com.cyvenor.mobile.android.utils.KeyboardHelper;
import com.cyvenor.mobile.android.utils.PermissionsUtils;
import com.cyvenor.mobile.android.utils.SharedPreferencesUtils;
import com.cyvenor.mobile.android.utils.URLUtils;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.adapters.VacationDropdownAdapter;
import com.cyvenor.mobile.android.views.syv.services.AssetUploadService;
import com.cyvenor.mobile.android.views.syv.util.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SYVViewAlbumsFragment extends BaseDataFragment implements SYVBaseEditAlbumDialogFragment.AlbumUpdate {


    /**
     * Methods the mosaic page's JavaScript can call under the name RCIAndroid, registered in
     * onViewCreated. The WebView invokes them on a background thread, so each one that touches
     * views or fragments posts its work to the UI thread.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showImageDetails(final String assetId) {
            // Fragment transactions belong on the UI thread, so the call is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getScreenManager().showDialogFragmentOrFragment(SYVAssetDetailNavigationFragment.newInstance(mCurrentAlbum,assetId));
                }
            });
        }

        @JavascriptInterface
        public void setCoverImage(final int id, final int extra1, final int extra2){

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showConfirmAlbumCoverDialog(id);
                }
            });

        }

        @JavascriptInterface
         public void openBulkUploader() {
        }

        @JavascriptInterface
        public void mosaicLoaded() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mWebView != null) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    /**
     * The two capture codes serve both as camera permission request codes and as
     * startActivityForResult codes, so one value tells photo from video through both callbacks.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 1;
    private static final int CAPTURE_VIDEO_REQUEST_CODE = 2;
    private static final int CREATE_ALBUM_REQUEST_CODE = 4888;
    private static final int CREATE_NOTE_REQUEST_CODE = 3;
    /**
     * Relative path of the mosaic page; createWebViewWithAlbum adds the album id and device as
     * parameters.
     */
    private static final String GET_ALBUM_MOSAIC_PATH = "/album/mosaic";
    private static final int PERMISSION_CODE_READ_FILE = 4;
    private static final int PERMISSION_CODE_WRITE_FILE = 5;
    private static final int UPDATE_ALBUM_REQUEST_CODE = 3888;
    @BindView(R.id.vacation_spinner)
    Spinner mVacationSpinner;

    @BindView(R.id.no_albums)
    View mEmptyAlbumsCollectionLayout;

    @BindView(R.id.photo_main_layout)
    View mMainPhotoLayout;

    @BindView(R.id.vacation_not_started_view)
    View mVacationNotStartedLayout;

    @BindView(R.id.vacation_started_view)
    View mVacationStartedLayout;

    @BindView(R.id.share_fragment_container)
    FrameLayout mShareFragmentContainer;

    @BindView(R.id.album_mosaic)
    WebView mWebView;

    @BindView(R.id.mini_drawer_layout)
    DrawerLayout mDrawerLayout;


    /**
     * Static, so one pending reload is shared by every instance of this fragment; it holds the
     * delayed reload scheduled by mMessageReceiver.
     */
    private static ScheduledFuture<?> scheduleAlbumUpdated;
    /**
     * One background thread runs the delayed reloads, and createWebViewWithAlbum moves the actual
     * load to the UI thread.
     */
    private static final ScheduledExecutorService worker =
            Executors.newSingleThreadScheduledExecutor();

    private VacationDropdownAdapter mVacationSpinnerAdapter;
    private Uri mFileUri;

    private SYVAlbum mCurrentAlbum;

    private String LOGTAG = "SVYCreateAlbumsActivity";

    /**
     * Spinner positions are indexes into this list, which setCurrentAlbum relies on when it
     * compares them; reSortAlbums keeps it ordered by start date after adds and replacements.
     */
    private List<SYVAlbum> mAlbums = new ArrayList<>();

    private DrawerLayout.SimpleDrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerStateChanged(int newState) {
            // When the end drawer is open and starts settling, the soft keyboard is hidden so it
            // does not stay up while the drawer moves.
            if(mDrawerLayout.isDrawerOpen(Gravity.END) && newState == DrawerLayout.STATE_SETTLING){
                KeyboardHelper.hideSoftKeyboard(getActivity(), getView());
            }
            super.onDrawerStateChanged(newState);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
        }
    };

    private SYVShareFragment mShareFragment;

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent

            String type = intent.getStringExtra("type");
            final String albumId = intent.getStringExtra("album_id");
            // Notes reload the mosaic at once. Any other type schedules a reload one second later,
            // and broadcasts arriving while that one is pending are dropped: broadcasts at 0 s,
            // 0.3 s and 0.6 s give a single reload at 1 s, for the album id of the first.
            if(type != null && type.equalsIgnoreCase(RCIAssetType.NOTE.getValue())){
                createWebViewWithAlbum(albumId);
            }else{
                if (scheduleAlbumUpdated == null || scheduleAlbumUpdated.isDone()) {
                    scheduleAlbumUpdated = worker.schedule(new Runnable() {
                        @Override
                        public void run() {
                            createWebViewWithAlbum(albumId);
                        }
                    }, 1, TimeUnit.SECONDS);
                }
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOGTAG, "onActivityResult");
        // The new album is added and sorted into mAlbums before the adapter is refreshed, so
        // setCurrentAlbum finds it at its sorted index.
        if (requestCode == CREATE_ALBUM_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            SYVAlbum newAlbum = (SYVAlbum) data.getSerializableExtra(SYVCreateAlbumDialogFragment.EXTRA_ALBUM_KEY);
            addNewAlbum(newAlbum);
            mVacationSpinnerAdapter.setAlbums(mAlbums);
            setCurrentAlbum(newAlbum);
        } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {
            getScreenManager().showToast("Image saved to:\n" + mFileUri.toString());
            // Where runtime permissions apply, the photo upload waits for read-storage permission
            // and continues in onRequestPermissionsResult under PERMISSION_CODE_READ_FILE; video
            // uploads without that step.
            if (PermissionsUtils.shouldAskForRunTimePermissions()) {
                PermissionsUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_CODE_READ_FILE);
            } else {
                createAssetForUploadWithType(RCIAssetType.IMAGE.getValue());
            }

        } else if (requestCode == CAPTURE_VIDEO_REQUEST_CODE &&
                resultCode == Activity.RESULT_OK) {
            getScreenManager().showToast("Video saved to:\n" + mFileUri.toString());
            createAssetForUploadWithType(RCIAssetType.VIDEO.getValue());
        } else if (requestCode == UPDATE_ALBUM_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            SYVAlbum newAlbum = (SYVAlbum) data.getSerializableExtra("new_album");
            // The updated album comes back under the key new_album and replaces the entry with the
            // same id.
            replaceAlbum(newAlbum);
        }

            if (requestCode == CREATE_NOTE_REQUEST_CODE ) {
                // Reloads the mosaic for the album the note dialog returns; createWebViewWithAlbum
                // ignores it unless it is the current album.
                String albumId = data.getStringExtra("album_id");
                createWebViewWithAlbum(albumId);
            }

    }

    private void createAssetForUploadWithType(String type) {
        // The file is taken from mFileUri, set by launchCamera, and goes to the album selected in
        // the spinner when the result arrives.
        SYVAlbum destAlbum = (SYVAlbum) mVacationSpinner.getSelectedItem();
        File mediaFile = new File(mFileUri.getPath());
        MediaAsset asset = new MediaAsset(mediaFile);
        AssetUploadService.uploadMediaAsset(asset, destAlbum.getId());
    }

    /**
     * OK applies the cover through setCoverView; Cancel only dismisses the dialog.
     */
    private void showConfirmAlbumCoverDialog(final int id) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.set_cover)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setCoverView(id);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @OnItemSelected(R.id.vacation_spinner)
    public void onVacationItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.i(LOGTAG, String.valueOf(position));
        // The selected item, not the position, decides the album; since the spinner already shows
        // it, setCurrentAlbum does not select it again.
        SYVAlbum currentAlbum = (SYVAlbum) mVacationSpinner.getSelectedItem();
        setCurrentAlbum(currentAlbum);
        checkVacationStarted();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        // Created here, before any view exists, because setCurrentAlbum calls setAlbum on it; it
        // is placed in the container that onClickShare opens as a drawer.
        mShareFragment = new SYVShareFragment();
        getScreenManager().placeFragment(mShareFragment, R.id.share_fragment_container);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.syv_album_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_view_albums, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be enabled for the page to reach these methods, and RCIAndroid is the
        // name it calls them through.
        mWebView.addJavascriptInterface(new WebAppInterface(getContext()), "RCIAndroid");

        mDrawerLayout.addDrawerListener(drawerListener);
    }

    /**
     * Picks the started or not-started layout for mCurrentAlbum by comparing today's date at
     * midnight with the album's start date.
     */
    private void checkVacationStarted(){
        Date today = new Date();
        mEmptyAlbumsCollectionLayout.setVisibility(View.GONE);
        mMainPhotoLayout.setVisibility(View.VISIBLE);
        // strip the time of day
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
        try {
            // Formatting and parsing back drops the time of day: 10 Jun 15:30 becomes 10 Jun 00:00
            // in the default time zone, so an album starting 10 Jun 00:00 counts as started for
            // that whole day.
            Date formatedDate = sdf.parse(sdf.format(today));
            if (formatedDate.after(mCurrentAlbum.getStartDate()) || formatedDate.equals(mCurrentAlbum.getStartDate())) {
                mVacationStartedLayout.setVisibility(View.VISIBLE);
                mVacationNotStartedLayout.setVisibility(View.GONE);
                // The old mosaic is blanked and hidden before the new load; mosaicLoaded shows the
                // WebView again once the page reports it has rendered.
                mWebView.loadUrl("about:blank");
                mWebView.setVisibility(View.GONE);
                createWebViewWithAlbum(mCurrentAlbum.getId());
            } else {
                mVacationNotStartedLayout.setVisibility(View.VISIBLE);
                mVacationStartedLayout.setVisibility(View.GONE);
            }

        }
        catch (Exception e) {
                // Any exception here, such as a null mCurrentAlbum or null start date, falls back
                // to the no-vacations view.
                setNoVacationsView();
            }

    }

    /**
     * Loads the mosaic for albumId only when it matches the current album's id, ignoring case, so
     * broadcasts and results for other albums have no effect. It can be called from the worker
     * thread, so the load is posted to the UI thread; an exception thrown before that, such as
     * from a null albumId or current album, is swallowed and nothing loads.
     */
    private void createWebViewWithAlbum(final String albumId) {
        if(mAlbums == null || mAlbums.isEmpty()) return;
        try{
            if(!albumId.equalsIgnoreCase(mCurrentAlbum.getId()))
                return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mWebView != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("album", albumId);
                        params.put("device", "android");
                        String url = URLUtils.buildRCIUrl(SYVViewAlbumsFragment.this.getContext(), GET_ALBUM_MOSAIC_PATH, params);
                        Log.i(LOGTAG, url);

                        mWebView.loadUrl(url);
                    }
                }
            });

        }catch (Exception e){
        }

    }

    private void setNoVacationsView() {
        mEmptyAlbumsCollectionLayout.setVisibility(View.VISIBLE);
        mMainPhotoLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.share_btn)
    public void onClickShare(View view) {
        mDrawerLayout.openDrawer(mShareFragmentContainer);
    }

    @OnClick(R.id.edit_btn)
    public void onEditClick(View view) {
        if (mVacationSpinner.getSelectedItem() != null) {
            SYVAlbum currentAlbum = (SYVAlbum) mVacationSpinner.getSelectedItem();
            SYVEditAlbumDialogFragment fragment = SYVEditAlbumDialogFragment.newInstance(currentAlbum);
            // The edit dialog reports back under CREATE_ALBUM_REQUEST_CODE, so a result it sends
            // through onActivityResult is handled by the create-album branch.
            fragment.setTargetFragment(this, CREATE_ALBUM_REQUEST_CODE);
            getScreenManager().showDialogFragmentOrFragment(fragment);
        }
    }

    @OnClick(R.id.add_note)
    public void onClickAddNote(View view) {
        SYVAlbum currentAlbum = (SYVAlbum) mVacationSpinner.getSelectedItem();
        if(currentAlbum != null) {
            SYVAddNoteFragment fragment = SYVAddNoteFragment.newInstance(currentAlbum);
            // The note dialog's result comes back under CREATE_NOTE_REQUEST_CODE, and
            // onActivityResult reloads the mosaic for it.
            fragment.setTargetFragment(this, CREATE_NOTE_REQUEST_CODE);
            getScreenManager().showDialogFragmentOrFragment(fragment);
        }

    }

    @OnClick(R.id.add_photo)
    public void onClickAddPhoto(View view) {
        // With runtime permissions the camera is launched from onRequestPermissionsResult once
        // CAMERA is granted, and the request code carries photo versus video; onClickAddVideo
        // follows the same path.
        if (PermissionsUtils.shouldAskForRunTimePermissions()) {
            PermissionsUtils.requestPermission(this, Manifest.permission.CAMERA, CAPTURE_IMAGE_REQUEST_CODE);
        } else {
            launchCamera(false);
        }
    }

    @OnClick(R.id.add_video)
    public void onClickAddVideo(View view) {
        if (PermissionsUtils.shouldAskForRunTimePermissions()) {
            PermissionsUtils.requestPermission(this, Manifest.permission.CAMERA, CAPTURE_VIDEO_REQUEST_CODE);
        } else {
            launchCamera(true);
        }
    }

    @OnClick(R.id.add_social_asset)
    public void onClickAddSocialAsset(View view) {
        getScreenManager().addFragment(SYVAddImagesFragment.newInstance(mCurrentAlbum));

    }

    @OnClick(R.id.create_first_album_button)
    public void onClick(View view) {
        addAlbum();
    }

    @OnApiResponse
    public void onApiResponse(List<SYVAlbum> albums) {
        // The album list from getAlbums replaces mAlbums; bindData builds the adapter and
        // selection from it.
        mAlbums = albums;
    }

    @Override
    public void showError(RCIError error) {
        super.showError(error);
        mMainPhotoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindData() {
        // A new adapter is built on every bind, over the current mAlbums.
        mVacationSpinnerAdapter = new VacationDropdownAdapter(getContext(), 0, mAlbums);
        mVacationSpinner.setAdapter(mVacationSpinnerAdapter);
        mMainPhotoLayout.setVisibility(View.VISIBLE);

        if (mAlbums.size() > 0) {
            // If the spinner already has a selection, the current album is selected again at its
            // index in the new list, or at position 0 when it is no longer there and indexOf gives
            // -1; otherwise the first album becomes current.
            if(mVacationSpinner.getSelectedItem() != null) {
                int index = mAlbums.indexOf(mCurrentAlbum);
                if (index == -1) index = 0;
                mVacationSpinner.setSelection(index);
            } else {
                SYVAlbum currentAlbum = mAlbums.get(0);
                setCurrentAlbum(currentAlbum);
            }
        } else {
            setNoVacationsView();
        }
    }

    @Override
    public boolean loadData() {
        registerRequest(getApiClient().getAlbumService().getAlbums());
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAPTURE_IMAGE_REQUEST_CODE || requestCode == CAPTURE_VIDEO_REQUEST_CODE) {
            // Each request asks for a single permission, so only the first grant result is read.
            boolean requestPermissionsGranted = (grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if (requestPermissionsGranted) {
                // Granting camera permission launches the capture that was asked for, video when
                // the code is CAPTURE_VIDEO_REQUEST_CODE.
                launchCamera(requestCode == CAPTURE_VIDEO_REQUEST_CODE);
            } else {
                getScreenManager().showAutoDismissSnackBar(getString(R.string.camera_permission_denied_message));
            }
        } else if(requestCode == PERMISSION_CODE_READ_FILE){
            boolean readFileGranted = (grantResults.length > 0)
                    && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
            if(readFileGranted){
                // Uploads the photo captured earlier, completing the step deferred in
                // onActivityResult.
                createAssetForUploadWithType(RCIAssetType.IMAGE.getValue());
            }else{
                getScreenManager().showAutoDismissSnackBar(getString(R.string.read_external_permission_denied_message));
            }
        }
    }

    /**
     * mCurrentAlbum must be set before checkVacationStarted, which reads it. indexOf gives -1 for
     * an album not in mAlbums. The first-time flag is cleared here, when the instructions show.
     */
    private void setCurrentAlbum(SYVAlbum currentAlbum) {
        mCurrentAlbum = currentAlbum;
        checkVacationStarted();
        // The share drawer follows the current album, which is null when removeAlbum empties the
        // list.
        mShareFragment.setAlbum(mCurrentAlbum);
        // A selection calls onVacationItemSelected, which comes back here, so only a change is
        // selected.
        if (mVacationSpinner.getSelectedItemPosition() != mAlbums.indexOf(mCurrentAlbum)) mVacationSpinner.setSelection(mAlbums.indexOf(mCurrentAlbum));
        // Show full-screen one-time instructions for SYV
        if (RCIUserManager.getInstance().isFirstTimeSYVUsage()) {
            new SharedPreferencesUtils(getContext()).getSharedPreferencesEditor().putBoolean(RCIUserManager.SYV_INSTRUCTIONS_SHOWN, false).apply();
            SYVInstructionsDialogFragment fragment = new SYVInstructionsDialogFragment();
            getScreenManager().showDialogFragmentOrFragment(fragment);
        }
    }

    private void setCoverView(int id) {
        // The cover is set on the local album before it is sent. onApiResponseUpdateAlbum takes an
        // SYVAlbum response and passes it to replaceAlbum.
        mCurrentAlbum.setCoverImage(id);
        registerRequest(getApiClient().getAlbumService().updateAlbum(mCurrentAlbum));
    }

    @OnApiResponse
    public void onApiResponseUpdateAlbum(SYVAlbum album){
        replaceAlbum(album);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_syv_add_album:
                addAlbum();
                return true;
            case R.id.menu_syv_setting:
                // Settings has no return, so after showing it the case falls through to break and
                // the item also goes to the superclass.
                showSettings();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showSettings() {
        getScreenManager().showDialogFragmentOrFragment(new SYVSettingsFragment());
        // The share drawer is closed so it does not stay open behind the settings screen.
        if (mDrawerLayout.isDrawerOpen(mShareFragmentContainer)) {
            mDrawerLayout.closeDrawer(mShareFragmentContainer);
        }
    }


    private void addAlbum() {
        // The create dialog gets the albums the adapter currently holds, and its new album comes
        // back through onActivityResult.
        SYVCreateAlbumDialogFragment fragment = SYVCreateAlbumDialogFragment.newInstance(mVacationSpinnerAdapter.getAlbums());
        fragment.setTargetFragment(this, CREATE_ALBUM_REQUEST_CODE);
        getScreenManager().showDialogFragmentOrFragment(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the current album, or the spinner's selection when there is none yet, and
        // reloads its mosaic each time the fragment resumes.
        if (mCurrentAlbum != null){
            setCurrentAlbum(mCurrentAlbum);
            createWebViewWithAlbum(mCurrentAlbum.getId());
        }else{
            SYVAlbum album =  ((SYVAlbum) mVacationSpinner.getSelectedItem());
            if (album != null){
                setCurrentAlbum(album);
                createWebViewWithAlbum(album.getId());
            }
        }
        // Registered only while resumed; onPause unregisters it, and asset-update broadcasts sent
        // while it is paused are not delivered later.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver,
                new IntentFilter("syv_asset_updated"));
    }



    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void replaceAlbum(SYVAlbum updatedAlbum){
        // Matches by id ignoring case and replaces only the first match. The list is sorted again
        // because the start date may have changed, then the adapter and selection follow; an id
        // not in the list changes nothing.
        for(int i = 0; i < mAlbums.size(); i++){
            if(mAlbums.get(i).getId().equalsIgnoreCase(updatedAlbum.getId())){
                mAlbums.set(i, updatedAlbum);
                reSortAlbums();
                mVacationSpinnerAdapter.setAlbums(mAlbums);
                setCurrentAlbum(updatedAlbum);
                break;
            }
        }
    }

    @Override
    public void removeAlbum(String albumId){
        // After the removal the adapter is refreshed and the spinner's selection becomes current.
        // If any step throws, an empty list gets no current album and the no-vacations view, and
        // otherwise the last album is selected, which reaches setCurrentAlbum through
        // onVacationItemSelected. The loop breaks right after the removal, so the shifted indexes
        // are never read.
        for(int i = 0; i < mAlbums.size(); i++){
            if(mAlbums.get(i).getId().equalsIgnoreCase(albumId)) {
                try {
                    mAlbums.remove(i);
                    mVacationSpinnerAdapter.setAlbums(mAlbums);
                   setCurrentAlbum((SYVAlbum) mVacationSpinner.getSelectedItem());
                }catch (Exception e){
                    if(mAlbums.isEmpty()){
                        setCurrentAlbum(null);
                        setNoVacationsView();
                    }
                    else{
                        mVacationSpinner.setSelection(mAlbums.size() - 1);
                    }
                }
                break;
            }
        }
    }

    private void addNewAlbum(SYVAlbum newAlbum) {
        mAlbums.add(newAlbum);
        reSortAlbums();
    }

    private void reSortAlbums(){
        // Ascending by start date: albums starting 5 Mar, 1 Jan and 20 Jul end up ordered 1 Jan, 5
        // Mar, 20 Jul.
        Collections.sort(mAlbums, new Comparator<SYVAlbum>() {
            @Override
            public int compare(SYVAlbum first, SYVAlbum second) {
                return first.getStartDate().compareTo(second.getStartDate());
            }
        });
    }

    private void launchCamera(Boolean isVideo) {

        // Write-storage permission is requested through the activity when it is missing, but the
        // capture intent below is started right away either way.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_CODE_WRITE_FILE);
            }
        }
        Intent intent = new Intent(isVideo ?  MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept so onActivityResult and createAssetForUploadWithType can find the captured file,
        // which the camera app writes to through EXTRA_OUTPUT.
        mFileUri = Util.getOutputMediaFileUri(
                isVideo ? Util.MEDIA_TYPE_VIDEO : Util.MEDIA_TYPE_IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
        // start the capture Intent
        startActivityForResult(intent, isVideo ? CAPTURE_VIDEO_REQUEST_CODE : CAPTURE_IMAGE_REQUEST_CODE);
    }
}
