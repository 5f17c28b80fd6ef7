/*
 * Inflates the new-images alert and adjusts its dialog window so that touches outside it reach the
 * screen behind, with no dimmed background.
 */
package com.cyvenor.mobile.android.views.syv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.fragments.BaseFragment;

public class SYVFragmentNewImages extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.syv_new_images_alert, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window change is posted to the view so it runs after the view is attached.
        // FLAG_NOT_TOUCH_MODAL passes outside touches through, and invalidate redraws the view
        // with the new flags.
        view.post(new Runnable() {
            @Override
            public void run() {
                Window window = getDialog().getWindow();
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                view.invalidate();
            }
        });
    }
}
