/*
 * Shows a resort title. When the title is tapped, it posts an OpenResortDetails event on the
 * default EventBus with the resort id from the last bindData call.
 */
package com.cyvenor.mobile.android.views.adapters.viewholders.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CompareResortTitleViewHolder extends BaseCompareViewHolder {

    /**
     * The same view is both the text shown and the click target for openResortDetails.
     */
    @BindView(R.id.compare_header_title)
    TextView mResortTitle;

    private String mResortId;

    public CompareResortTitleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindData(String data, String resortId) {
        mResortTitle.setText(data);
        // The id is read only at click time. A rebind with another row changes which resort a
        // later tap opens.
        mResortId = resortId;
    }

    @OnClick(R.id.compare_header_title) void openResortDetails() {
        EventBus.getDefault().post(new CompareResortTitleViewHolder.OpenResortDetails(mResortId));
    }

    public static class OpenResortDetails {
        private String mResortId;

        public OpenResortDetails(String resortId) {
            this.mResortId = resortId;
        }

        public String getResortId() {
            return mResortId;
        }
    }
}
