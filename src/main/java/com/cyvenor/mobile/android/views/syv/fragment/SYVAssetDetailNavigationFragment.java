/*
 * Shows an album's assets one per page in a ViewPager, opening on the asset whose id was passed
 * in, and lets the user page through them, make the shown asset the album cover, or delete it.
 * loadData requests the album's assets. onApiResponseLoadAssets stores them, finds the start index
 * by id, and hands it to setAssetPage. setAssetPage is the one place that updates pagerPosition,
 * the current asset, the arrow buttons and the cover button. The cover and delete actions then act
 * on the asset it recorded. bindData builds the pager's adapter from albumAssetList as it stands
 * when called, so the list must already be replaced by then.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;
import butterknife.Optional;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAssets;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;
import com.cyvenor.mobile.android.views.syv.adapters.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SYVAssetDetailNavigationFragment extends BaseDataFragment {

    private static final String ARG_SYV_ALBUM = SYVAssetDetailNavigationFragment.class.getSimpleName() + ".album";
    private static final String ARG_ASSET_ID = SYVAssetDetailNavigationFragment.class.getSimpleName() + ".index";

    @BindView(R.id.album_images_vp)
    ViewPager pager;

    @BindView(R.id.previous_btn)
    Button previousBtn;

    @BindView(R.id.next_btn)
    Button nextBtn;

    @BindView(R.id.rci_submit_btn)
    Button rciSubmitBtn;

    @BindView(R.id.album_cover_btn)
    Button albumCoverBtn;

    @BindView(R.id.main_content_view)
    View mainContent;

    private SYVAlbum album;
    private List<SYVAlbumAsset> albumAssetList = new ArrayList<>();
    /**
     * Index of the shown page. It is kept in step by setAssetPage and is the base the previous and
     * next buttons step from. It starts at 0.
     */
    private int pagerPosition;
    /**
     * Asset on the shown page. It stays null until setAssetPage runs with a non-empty list, and
     * setCoverImage and deleteAsset act on it.
     */
    private SYVAlbumAsset asset;

    /**
     * The asset id goes into the arguments next to the album. loadArguments reads back only the
     * album, and the id is read from getArguments once the assets have loaded.
     */
    public static SYVAssetDetailNavigationFragment newInstance(SYVAlbum album, String assetId){
        SYVAssetDetailNavigationFragment frag = new SYVAssetDetailNavigationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_SYV_ALBUM, album);
        bundle.putString(ARG_ASSET_ID, assetId);

        frag.setArguments(bundle);
        return frag;
    }

    @Optional
    @OnClick(R.id.btnRetry)
    public void onClickRetry(View view){
        loadData();
    }

    @OnClick(R.id.previous_btn)
    public void onClickPrevious(View view){
        // ViewPager clamps an out-of-range target. In landscape the arrows stay visible, so
        // pressing previous on the first page leaves the pager where it is.
        pager.setCurrentItem(pagerPosition - 1, true);
    }

    @OnClick(R.id.next_btn)
    public void onClickNext(View view){
        pager.setCurrentItem(pagerPosition + 1, true);
    }

    @OnClick(R.id.rci_submit_btn)
    public void onClickSubmit(View view){
    }

    @OnClick(R.id.album_cover_btn)
    public void onClickCover(View view){
        setCoverImage();
    }

    @OnClick(R.id.delete_btn)
    public void onClickDelete(View view){
        deleteAsset();
    }

    @OnClick(R.id.close_btn)
    public void onClickClose(View view){
       dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_asset_detail, container, false);
    }

    @Override
    protected void loadArguments(Bundle args) {
        album = (SYVAlbum) args.getSerializable(ARG_SYV_ALBUM);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps one page on each side of the shown one alive.
        pager.setOffscreenPageLimit(1);


    }

    @Override
    public void setShowingProgress(boolean isProgressShowing) {
        // Only hiding progress has an effect here: it reveals the main content. Showing progress
        // changes nothing.
        if (!isProgressShowing){
            mainContent.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void bindData() {
        ImagePagerAdapter adapter = new ImagePagerAdapter(getChildFragmentManager(), albumAssetList);
        pager.setAdapter(adapter);

        // Jumps without animation to the start index. If the requested id matched the fourth
        // asset, the pager opens on index 3.
        pager.setCurrentItem(pagerPosition, false);
    }

    @OnPageChange(R.id.album_images_vp)
    public void setAssetPage(int position) {
        pagerPosition = position;

        // The arrows are only updated outside landscape. In landscape they keep their last state.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            previousBtn.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // For 5 assets, position 4 hides next and position 0 hides previous. With a single
            // asset both arrows are hidden.
            nextBtn.setVisibility(position == (albumAssetList.size() - 1) ? View.GONE : View.VISIBLE);
        }

        if (!albumAssetList.isEmpty()) {
            asset = albumAssetList.get(position);
            // Notes cannot be a cover, so the cover button is hidden for them.
            albumCoverBtn.setVisibility(RCIAssetType.NOTE.equals(asset.getType()) ? View.GONE : View.VISIBLE);
        }

        // The cover button is disabled when the shown asset is already the cover. Ids are
        // compared ignoring case. Enabled again, it is no longer dimmed.
        if (asset != null && !RCIAssetType.NOTE.equals(asset.getType()) && album.getCoverAsset() != null) {
            albumCoverBtn.setEnabled(!album.getCoverAsset().getId().equalsIgnoreCase(asset.getId()));
            if (albumCoverBtn.isEnabled()) albumCoverBtn.setAlpha(1f);
        }
    }

    @Override
    public boolean loadData() {
        registerRequest(getApiClient().getAssetService().getAlbumAssets(album.getId()));
        return false;
    }

    private void setCoverImage() {
        // Disabling and dimming happen before the request so the button shows the new cover at
        // once. setAssetPage enables it again and restores alpha when the user pages to another
        // non-note asset.
        albumCoverBtn.setEnabled(false);
        albumCoverBtn.setAlpha(.5f);
        album.setCoverAsset(asset);
        // The asset id is parsed as a decimal integer, so "42" becomes 42. A non-numeric id makes
        // Integer.valueOf throw NumberFormatException.
        album.setCoverImage(Integer.valueOf(asset.getId()));

        registerRequest(getApiClient().getAlbumService().updateAlbum(album));
    }

    private void deleteAsset() {
        // Only the request is sent here. The list and pager change in onApiResponseAssetDelete
        // once the delete succeeds.
        registerRequest(getApiClient().getAssetService().delete(asset.getId()));
    }

    @OnApiResponse
    public void onApiResponseAssetDelete(Void response) {
        // Removes the asset recorded as shown and tells the adapter the list changed.
        albumAssetList.remove(asset);
        pager.getAdapter().notifyDataSetChanged();
        // The pager calls no page change when the page that took the deleted one's place keeps
        // its position, so the shown asset is taken up here.
        setAssetPage(pager.getCurrentItem());
        if(albumAssetList.isEmpty()){
            dismiss();
        }
    }

    @OnApiResponse
    public void onApiResponseUpdate(SYVAlbum result) {
    }


    @OnApiResponse
    public void onApiResponseLoadAssets(SYVAlbumAssets response) {
        // Replaces the list wholesale with the server's list.
        albumAssetList = response.getAssets();
        String assetId = getArguments().getString(ARG_ASSET_ID);

        // With ids "10", "11", "12" and a requested "11", pagerPosition becomes 1. If nothing
        // matches, pagerPosition keeps its earlier value, which is 0 on first load.
        for (int i = 0; i < albumAssetList.size(); i++) {
            if(albumAssetList.get(i).getId().equalsIgnoreCase(assetId)){
                pagerPosition = i;
                break;
            }
        }

        // Sets the arrows, the current asset and the cover button for the start page directly,
        // without waiting for a pager page-change callback.
        setAssetPage(pagerPosition);
    }

}
