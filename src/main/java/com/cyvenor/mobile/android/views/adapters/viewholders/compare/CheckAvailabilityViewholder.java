/*
 * Turns a tap on the check-availability button into a CheckAvailabilityEvent on the default
 * EventBus. The event carries the resort id saved by the last bindData call.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;

import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CheckAvailabilityViewholder extends BaseCompareViewHolder {
    private String mResortId;

    public CheckAvailabilityViewholder(View view) {
        super(view);
    }

    @Override
    protected void bindData(String data, String resortId) {
        // Only the second argument is kept, and it is read at click time. A tap before any bind
        // posts an event with a null id.
        mResortId = resortId;
    }

    @OnClick(R.id.compare_button_check_availability) void checkAvailability() {
        EventBus.getDefault().post(new CheckAvailabilityEvent(mResortId));
    }

    public static class CheckAvailabilityEvent {
        private String mResortId;

        public CheckAvailabilityEvent(String resortId) {
            mResortId = resortId;
        }

        public String getResortId() {
            return mResortId;
        }
    }
}
