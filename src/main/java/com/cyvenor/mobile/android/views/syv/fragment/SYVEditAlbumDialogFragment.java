/*
 * Dialog for editing or deleting one existing album, which newInstance passes in and loadArguments
 * reads back. loadArguments also casts the target fragment to AlbumUpdate, so the target must
 * implement it. Save copies the note into the album, validates it and sends an update, while
 * delete sends a delete by id. Each successful reply dismisses the dialog and tells the target to
 * replace or remove the album; cancel only dismisses.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.OnApiResponse;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbum;

public class SYVEditAlbumDialogFragment extends SYVBaseEditAlbumDialogFragment {
    private final static String ARG_SYV_ALBUM = SYVEditAlbumDialogFragment.class.getName() + ".ALBUM";
    @BindView(R.id.vacation_note)
    EditText vacaNoteEdit;
    private AlbumUpdate albumUpdate;

    @OnClick(R.id.cancel_btn)
    public void onClickClose(View view) {
        dismiss();
    }

    @OnClick(R.id.save_btn)
    public void onClickSave() {
        // The note is copied before validation so that validateAlbum sees the edited text. The
        // album object from the arguments is changed in place.
        getAlbum().setNote(vacaNoteEdit.getText().toString());
        if (validateAlbum(getAlbum())) {
            registerRequest(getApiClient().getAlbumService().updateAlbum(getAlbum()));
        }
    }

    @OnClick(R.id.delete_album_btn)
    public void onClickDelete() {
        registerRequest(getApiClient().getAlbumService().deleteAlbum(getAlbum().getId()));
    }

    @OnApiResponse
    public void onApiResponseUpdate(SYVAlbum album) {
        dismiss();
        albumUpdate.replaceAlbum(album);
    }

    @OnApiResponse
    public void onApiResponseDelete(Void response) {
        dismiss();
        // getAlbum still holds the deleted album, so its id tells the target which entry to drop.
        albumUpdate.removeAlbum(getAlbum().getId());
    }

    public static SYVEditAlbumDialogFragment newInstance(SYVAlbum album) {
        final SYVEditAlbumDialogFragment fragment = new SYVEditAlbumDialogFragment();

        final Bundle args = new Bundle();
        args.putSerializable(ARG_SYV_ALBUM, album);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void loadArguments(Bundle args) {
        albumUpdate = (AlbumUpdate) getTargetFragment();
        setAlbum((SYVAlbum) args.getSerializable(ARG_SYV_ALBUM));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_fragment_dialog_edit_album, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vacaNoteEdit.setText(getAlbum().getNote());
    }
}
