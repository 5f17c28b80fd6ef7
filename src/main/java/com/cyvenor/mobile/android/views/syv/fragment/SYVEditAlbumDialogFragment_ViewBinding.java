/*
 * Binds SYVEditAlbumDialogFragment. After its base class binds, it assigns the note EditText and
 * attaches debounced click listeners that call the cancel, save and delete handlers. unbind undoes
 * this in reverse: it clears the fragment's field, detaches and drops each listener, then calls
 * the base unbind. It may be called only once, since a second call throws.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SYVEditAlbumDialogFragment_ViewBinding extends SYVBaseEditAlbumDialogFragment_ViewBinding {
    private SYVEditAlbumDialogFragment target;

    private View view2131296357;
    private View view2131296707;
    private View view2131296432;

    @UiThread
    public SYVEditAlbumDialogFragment_ViewBinding(final SYVEditAlbumDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws an exception naming vacaNoteEdit if the id is missing or the view is not an
        // EditText. Both onClickSave and onViewCreated read this field.
        target.vacaNoteEdit = Utils.findRequiredViewAsType(source, R.id.vacation_note, "field 'vacaNoteEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onClickClose'");
        view2131296357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClickSave'");
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
        // One tap reaches onClickDelete, which sends the delete at once; the debounce keeps a
        // quick double tap from sending two requests.
        view = Utils.findRequiredView(source, R.id.delete_album_btn, "method 'onClickDelete'");
        view2131296432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
    }

    @Override
    public void unbind() {
        SYVEditAlbumDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vacaNoteEdit = null;

        view2131296357.setOnClickListener(null);
        view2131296357 = null;
        view2131296707.setOnClickListener(null);
        view2131296707 = null;
        view2131296432.setOnClickListener(null);
        view2131296432 = null;

        super.unbind();
    }
}
