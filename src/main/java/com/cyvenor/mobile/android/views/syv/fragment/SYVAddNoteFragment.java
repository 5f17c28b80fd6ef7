/*
 * Lets the user type a note and save it as a new asset in the given album. Pressing add checks
 * that the text is not empty, builds a NOTE asset with source PC and sends a create request. When
 * the response arrives, onApiResponse closes the screen and reports the new note to the target
 * fragment through onActivityResult. Cancel only closes.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.views.fragments.BaseDataFragment;

public class SYVAddNoteFragment extends BaseDataFragment {

    private static final String ARG_SYV_ALBUM = SYVAddNoteFragment.class.getName() + ".arg_syv_album";
    /**
     * The action string and extra keys of the result intent; receivers read the album id and the
     * asset type value under these keys.
     */
    public static final String BROADCAST_ASSET_ADDED = "syv_asset_updated";
    public static final String SYV_ALBUM_ID = "album_id";
    public static final String ASSET_TYPE = "type";

    @BindView(R.id.set_note_dsc_view)
    EditText noteDescription;

    private SYVAlbum album;

    @OnClick(R.id.cancel_note)
    public void onCancelClick(View view){
      dismiss();
    }

  @OnClick(R.id.add_note)
  public void onAddToAlbumClick(View view){

    String description = noteDescription.getEditableText().toString();
    // Only an empty string is rejected. A single space has length 1 and is saved as a note.
    if (description.length() == 0) {
        getScreenManager().showAutoDismissSnackBar(getString(R.string.msg_error_note_description));
    }else {
      SYVAlbumAsset albumAsset = new SYVAlbumAsset();
      albumAsset.setAlbum(album.getId());
      albumAsset.setType(RCIAssetType.NOTE);
      albumAsset.setDescription(noteDescription.getText().toString());
      albumAsset.setSource(RCIAssetSource.PC);
        // The screen stays open here; it closes only when onApiResponse receives the response.
        registerRequest(getApiClient().getAssetService().create(albumAsset));
    }
  }

    public static SYVAddNoteFragment newInstance(SYVAlbum syvAlbum) {
        SYVAddNoteFragment fragment = new SYVAddNoteFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SYV_ALBUM, syvAlbum);
        fragment.setArguments(args);
        return fragment;
    }

  @Override
  protected void loadArguments(Bundle args) {
    album = (SYVAlbum)args.getSerializable(ARG_SYV_ALBUM);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_add_note, null);
    }

    @OnApiResponse
    public void onApiResponse(Void response) {
        dismiss();
        Intent intent = new Intent(SYVAddNoteFragment.BROADCAST_ASSET_ADDED);
        intent.putExtra(SYVAddNoteFragment.SYV_ALBUM_ID, album.getId());
        intent.putExtra(SYVAddNoteFragment.ASSET_TYPE, RCIAssetType.NOTE.getValue());
        // If there is no target fragment, the result is dropped, although the note has still been
        // created.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(),Activity.RESULT_OK, intent);
        }
    }
}
