/*
 * Lets the user pick photos from local storage and from the Facebook and Instagram accounts,
 * limited to the album's start and end dates, and queue the chosen items for upload to the album.
 * Each source delivers an AssetsCollection to onEvent, which replaces any earlier collection from
 * the same source and refreshes the grid. The adapter calls back through the ImagesAssetsInterface
 * methods to ask whether an item may be selected and to report check changes. Items already stored
 * in the album, fetched by loadData and received in onApiResponse, cannot be selected. The add
 * button starts one upload per selected item and then closes the screen.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.syv.MediaAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAssets;
import com.cyvenor.mobile.android.models.AssetsCollection;
import com.cyvenor.mobile.android.utils.PermissionsUtils;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.adapters.ImagesAssetsAdapter;
import com.cyvenor.mobile.android.views.syv.services.AssetUploadService;
import com.cyvenor.mobile.android.views.syv.social.LocalMediaAssetProvider;
import com.cyvenor.mobile.android.views.syv.social.SocialAccountManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * SYV Add assets to album
 */
public class SYVAddImagesFragment extends BaseDataFragment implements ImagesAssetsAdapter.ImagesAssetsInterface {
    /**
     * Bundle key under which newInstance stores the serialized album and loadArguments reads it
     * back.
     */
    private static final String ARG_SYV_ALBUM = SYVAssetDetailNavigationFragment.class.getSimpleName() + ".album";
    private static final int ITEM_VIEW_NUMBER_OF_COLUMNS = 3;
    /**
     * Request code that links the storage permission request in onViewCreated to its result in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_CODE_READ_FILE = 4;

    @BindView(R.id.recycler_view_assets)
    RecyclerView mAssetsRecyclerView;
    @BindView(R.id.bottom_buttons_bar)
    LinearLayout mBottomButtonsBar;
    @BindView(R.id.select_deselect)
    Button mSelectOrDeselectAllAssetsButton;

    /**
     * Created only when local images are loaded, so it stays null if storage permission is denied.
     */
    private LocalMediaAssetProvider mLocalMediaAssetProvider;
    /**
     * The adapter receives this fragment as its ImagesAssetsInterface, so the selection state is
     * held here and not in the adapter.
     */
    private ImagesAssetsAdapter mImagesAssetsAdapter = new ImagesAssetsAdapter(this);
    /**
     * Holds at most one collection per asset source, because onEvent removes the old one before
     * adding the new one.
     */
    private List<AssetsCollection> mAssetsCollections = new ArrayList<>();
    /**
     * Items the user has checked; contains() keeps out duplicates, and the add button uploads
     * exactly these items.
     */
    private List<MediaAsset> mAlbumAssetsToAdd = new ArrayList<>();
    /**
     * Assets the server says are already in the album. It starts empty, so every loaded item is
     * selectable until the response arrives.
     */
    private List<SYVAlbumAsset> mAlbumSavedAssets = new ArrayList<>();
    private SYVAlbum album;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_add_images, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Where runtime permissions apply, loading waits for onRequestPermissionsResult; otherwise
        // local and social images load at once.
        if (PermissionsUtils.shouldAskForRunTimePermissions()) {
            PermissionsUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSION_CODE_READ_FILE);
        } else {
            loadMediaAssets(true);
        }

        mAssetsRecyclerView.addItemDecoration(new MarginDecoration(getContext()));
        mAssetsRecyclerView.setHasFixedSize(true);
        mAssetsRecyclerView.setAdapter(mImagesAssetsAdapter);

        final GridLayoutManager manager = new GridLayoutManager(getContext(), ITEM_VIEW_NUMBER_OF_COLUMNS);
        mAssetsRecyclerView.setLayoutManager(manager);
        // A header row spans all three columns so each source starts on its own row, and each item
        // takes one cell. For example, a header followed by 5 items fills a header row, then a row
        // of 3 and a row of 2.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mImagesAssetsAdapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });
    }

    public static SYVAddImagesFragment newInstance(SYVAlbum album) {
        SYVAddImagesFragment fragment = new SYVAddImagesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SYV_ALBUM, album);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadArguments(Bundle args) {
        album = (SYVAlbum) args.getSerializable(ARG_SYV_ALBUM);
    }

    @Override
    public boolean loadData() {
        // The album's existing assets come back in onApiResponse.
        registerRequest(getApiClient().getAssetService().getAlbumAssets(album.getId()));
        return false;
    }

    @Override
    public void bindData() {
         mImagesAssetsAdapter.setAssets(mAssetsCollections);
    }

    @OnApiResponse
    public void onApiResponse(SYVAlbumAssets response) {
        if (response.getAssets() != null) {
            mAlbumSavedAssets = response.getAssets();
            // Redraws the grid so the adapter asks shouldEnableSelectionForAsset again, now
            // against the saved list from the server.
            mImagesAssetsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CODE_READ_FILE:
                // An empty grantResults array, as when the request is interrupted, counts as
                // denied.
                boolean permissionGranted = grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    loadMediaAssets(true);
                } else {
                    getScreenManager().showAutoDismissSnackBar(getString(R.string.read_external_permission_denied_message));
                    // A denial skips only local images; the social account images still load.
                    loadMediaAssets(false);
                }
                break;
        }
    }

    /**
     * The album's date range is passed to each provider. Nothing is returned here, so the loaded
     * images arrive as collections in onEvent.
     */
    private void loadMediaAssets(boolean includeImages) {
        if (includeImages) {
            mLocalMediaAssetProvider = new LocalMediaAssetProvider(getActivity());
            mLocalMediaAssetProvider.loadImages(album.getStartDate(), album.getEndDate());
        }
        SocialAccountManager.getInstance().getFaceBookAccount().loadImages(album.getStartDate(), album.getEndDate());
        SocialAccountManager.getInstance().getInstagramAccount().loadImages(album.getStartDate(), album.getEndDate());
    }

    /**
     * Runs on the main thread, so the list changes and view updates below happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssetsCollection collection) {
        //remove duplicate collection for specific source if need
        for (AssetsCollection c : mAssetsCollections) {
            if (c.getAssetSource() == collection.getAssetSource()) {
                mAssetsCollections.remove(c);
                // Breaking right after the removal keeps the for-each loop from hitting a
                // ConcurrentModificationException.
                break;
            }
        }
        // Empty collections are not added; the adapter is refreshed either way, since an old
        // collection may have gone.
        if (collection.getAssetsCount() != 0) {
            mAssetsCollections.add(collection);
        }
        mImagesAssetsAdapter.setAssets(mAssetsCollections);

        // The bar holding the select-all and add buttons is shown only when some item can be
        // added. If every loaded item is already in the album, the count is 0 and the bar is
        // hidden.
        if (getAvailableToAddAssetsCount() != 0) {
            mBottomButtonsBar.setVisibility(View.VISIBLE);
        } else {
            mBottomButtonsBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.close_btn, R.id.select_deselect, R.id.add_all_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.select_deselect:
                // When the selection covers every selectable item, this clears it; otherwise it
                // selects everything. The label is then set to the opposite action.
                if (isAllAssetsSelected()) {
                    deselectAllAssets();
                    mSelectOrDeselectAllAssetsButton.setText(R.string.select_all);
                } else {
                    selectAllAssets();
                    mSelectOrDeselectAllAssetsButton.setText(R.string.deselect_all);
                }
                break;
            case R.id.add_all_btn:
                // Makes one upload call per selected item with the album id, then closes. With
                // nothing selected, it only closes.
                for (MediaAsset asset : mAlbumAssetsToAdd) {
                    AssetUploadService.uploadMediaAsset(asset, album.getId());
                }
                dismiss();
                break;
        }
    }

    /**
     * Puts the same margin on all four sides of every cell, so two neighbouring cells end up two
     * margins apart.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private int margin;

        public MarginDecoration(Context context) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.bound_xsmall);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                state) {
            outRect.set(margin, margin, margin, margin);
        }
    }

    /**
     * Sends each selectable item through onAssetCheckedChanged, which skips duplicates and updates
     * the label, then redraws the grid once at the end.
     */
    public void selectAllAssets() {
        for (AssetsCollection collection : mAssetsCollections) {
            for (MediaAsset asset : collection.getAssets()) {
                if (shouldEnableSelectionForAsset(asset)) {
                    onAssetCheckedChanged(asset, true);
                }
            }
        }
        mImagesAssetsAdapter.notifyDataSetChanged();
    }

    public void deselectAllAssets() {
        mAlbumAssetsToAdd.clear();
        mImagesAssetsAdapter.notifyDataSetChanged();
    }

    /**
     * Compares counts only. With 4 selectable and 4 selected it returns true; with 0 and 0 it also
     * returns true, so the toggle then clears.
     */
    private boolean isAllAssetsSelected() {
        return getAvailableToAddAssetsCount() == mAlbumAssetsToAdd.size();
    }

    /**
     * Counts items in all collections that are not already in the album. Both the bottom bar's
     * visibility and isAllAssetsSelected depend on it.
     */
    private int getAvailableToAddAssetsCount() {
        int count = 0;
        for (AssetsCollection assetsCollection : mAssetsCollections) {
            for (MediaAsset asset : assetsCollection.getAssets()) {
                if (shouldEnableSelectionForAsset(asset)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void onAssetCheckedChanged(MediaAsset asset, boolean isChecked) {
        // Checking an item adds it once, and the label changes to deselect only when that check
        // completes the selection. Unchecking always sets the label back to select all.
        if (isChecked) {
            if (!mAlbumAssetsToAdd.contains(asset)) {
                mAlbumAssetsToAdd.add(asset);
            }
            if (isAllAssetsSelected()) {
                mSelectOrDeselectAllAssetsButton.setText(R.string.deselect_all);
            }
        } else {
            mAlbumAssetsToAdd.remove(asset);
            mSelectOrDeselectAllAssetsButton.setText(R.string.select_all);
        }
    }

    @Override
    public boolean isAssetAlreadyAdded(MediaAsset asset) {
        return mAlbumAssetsToAdd.contains(asset);
    }

    @Override
    public boolean shouldEnableSelectionForAsset(MediaAsset asset) {
        // Scans the saved assets in order, comparing each trimmed uid with the item id, ignoring
        // case; entries with a null uid never match. For example, uid " abc " matches id "ABC".
        // The item id itself is not trimmed.
        for (SYVAlbumAsset alAsset : mAlbumSavedAssets) {
            if (alAsset.getUid()!=null&&
                alAsset.getUid().trim().equalsIgnoreCase(asset.getId())) {
                return false;
            }
        }
        return true;
    }
}
