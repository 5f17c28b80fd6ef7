/*
 * Shows one album asset and lets the user edit its text. A NOTE asset shows the note panel with an
 * editable description. Other types show the thumbnail, title and description, with a play overlay
 * for VIDEO and a tap that opens the video player. Edits are saved in onPause: changed text is
 * written into the asset object and an update request is sent. Title and description are filled in
 * only in portrait, and they are saved only when the device is not in landscape.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.utils.ImageLoader;
import com.cyvenor.mobile.android.views.activities.VideoPlayerActivity;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

public class SYVAssetDetailFragment extends BaseDataFragment {
    public static final String ARG_ALBUM_ASSET = "album_asset";
    public static final String ARG_INDEX = "index";

    /**
     * Read from the arguments. onPause changes this object in place before sending it, so later
     * comparisons use the values that were last saved.
     */
    private SYVAlbumAsset asset;

    @BindView(R.id.asset_view)
    View assetView;

    @BindView(R.id.note_view)
    View noteView;

    @BindView(R.id.asset_title)
    EditText assetTitle;

    @BindView(R.id.asset_description)
    EditText assetDsc;

    @BindView(R.id.note_description)
    EditText noteDsc;

    @BindView(R.id.asset_thumbnail)
    ImageView imageView;

    @BindView(R.id.play_button_img)
    ImageView imageViewPlay;

    @OnClick(R.id.asset_thumbnail)
    public void onClickPlayVideo(View view){
        // Tapping the thumbnail of a non-video asset does nothing; for a video, the asset path is
        // passed to the player as the URL extra.
        if (asset.getType().equals(RCIAssetType.VIDEO)) {
            Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
            intent.putExtra(VideoPlayerActivity.EXTRA_VIDEO_URL, asset.getAssetPath());
            startActivity(intent);
        }
    }

    public static SYVAssetDetailFragment newInstance(SYVAlbumAsset albumAsset, int index) {
        Bundle args = new Bundle();
        SYVAssetDetailFragment fragment = new SYVAssetDetailFragment();
        args.putSerializable(ARG_ALBUM_ASSET, albumAsset);
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_album_asset_view, container, false);
    }

    @Override
    protected void loadArguments(Bundle args) {
        asset = (SYVAlbumAsset) args.getSerializable(ARG_ALBUM_ASSET);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chooses the visible panel: the note panel for NOTE, the media panel for every other
        // type.
        if (asset != null && RCIAssetType.NOTE.equals(asset.getType())) {
            assetView.setVisibility(View.GONE);
            noteView.setVisibility(View.VISIBLE);
        } else {
            assetView.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);
        }
        // The thumbnail is loaded even for notes, while their media panel is hidden.
        ImageLoader.loadImage(imageView, asset.getThumbnail());
        if (RCIAssetType.VIDEO.equals(asset.getType()))
            imageViewPlay.setVisibility(View.VISIBLE);
        else
            imageViewPlay.setVisibility(View.INVISIBLE);
        if (RCIAssetType.NOTE.equals(asset.getType())) {
                noteDsc.setText(asset.getDescription());
        } else {
            // In landscape, the title and description fields are not filled from the asset.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                assetTitle.setText(asset.getTitle());
                assetDsc.setText(asset.getDescription());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Compares the text with the asset's current values, so unchanged text sends no request.
        // For example, a note still reading "Trip" causes no update.
        if (RCIAssetType.NOTE.equals(asset.getType())) {
            String description = noteDsc.getEditableText().toString();
            if (!description.equals(asset.getDescription())) {
                asset.setDescription(description);
                updateAsset();
            }
        } else {
            // Skipped in landscape, where onViewCreated left these fields unfilled, so their text
            // is not saved over the asset.
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                String newTitle = assetTitle.getEditableText().toString();
                String newDescription = assetDsc.getEditableText().toString();
                // A change to either field sends both title and description in one update, so each
                // pause sends at most one request.
                if (!newTitle.equals(asset.getTitle())) {
                    asset.setTitle(newTitle);
                    asset.setDescription(newDescription);
                    updateAsset();
                } else if (!newDescription.equals(asset.getDescription())) {
                    asset.setTitle(newTitle);
                    asset.setDescription(newDescription);
                    updateAsset();
                }
            }
        }
    }

    private void updateAsset() {
        // Sends the whole asset object with its current title and description.
        registerRequest(getApiClient().getAssetService().update(asset));
    }
}
