/*
 * Turns a tap on the remove icon into a CompareRemoveResortEvent on the default EventBus. The
 * event carries the resort id from the last bindData call.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CompareRemoveItemViewHolder extends BaseCompareViewHolder {

    private String mResortId;

    public CompareRemoveItemViewHolder(View view) {
        super(view);

    }

    @Override
    protected void bindData(String data, String resortId) {
        // Only the second argument is kept, and it is read at click time. A tap before any bind
        // posts an event with a null id.
        mResortId = resortId;
    }


    @OnClick(R.id.compare_remove_item_icon) void removeItem() {
        EventBus.getDefault().post(new CompareRemoveResortEvent(mResortId));
    }

    public static class CompareRemoveResortEvent {
        private String mResortId;

        public CompareRemoveResortEvent(String resortId) {
            mResortId = resortId;
        }

        public String getResortId() {
            return mResortId;
        }
    }
}
