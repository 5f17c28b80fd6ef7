/*
 * Posts an AddAResortEvent on the default EventBus when the add-resort button is tapped. The event
 * carries no data at all.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CompareAddResortViewHolder extends BaseCompareViewHolder {
    public CompareAddResortViewHolder(View view) {
        super(view);

    }

    /**
     * Both arguments are ignored, because the posted event needs no resort id.
     */
    @Override
    protected void bindData(String data, String resortId) {

    }

    @OnClick(R.id.compare_button_add_resort) void addAResort() {
        EventBus.getDefault().post(new AddAResortEvent());
    }

    public static class AddAResortEvent {

    }
}
