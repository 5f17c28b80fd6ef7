/*
 * Binds SYVCreateAlbumDialogFragment. After the base class binds its own views, it assigns the two
 * LinearLayout fields and attaches debounced click listeners for sign-in and create. unbind works
 * in reverse: it nulls the fragment fields, detaches and drops the listeners, and only then lets
 * the base class unbind.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvenor.mobile.android.R;

public class SYVCreateAlbumDialogFragment_ViewBinding extends SYVBaseEditAlbumDialogFragment_ViewBinding {
    private SYVCreateAlbumDialogFragment target;

    private View view2131296639;
    private View view2131296422;

    @UiThread
    public SYVCreateAlbumDialogFragment_ViewBinding(final SYVCreateAlbumDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so an id that points to another
        // widget type throws an exception naming the field.
        target.mContainerConnectRCIAccount = Utils.findRequiredViewAsType(source, R.id.container_create_album_actions, "field 'mContainerConnectRCIAccount'", LinearLayout.class);
        target.mFutureVacationsList = Utils.findRequiredViewAsType(source, R.id.future_vacations, "field 'mFutureVacationsList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.open_rci_login, "method 'onClickLogin'");
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_album, "method 'onClickCreate'");
        view2131296422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCreate();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before the field is cleared, so its bound fields can still
        // be nulled. A second call finds the field null and throws.
        SYVCreateAlbumDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerConnectRCIAccount = null;
        target.mFutureVacationsList = null;

        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;

        super.unbind();
    }
}
