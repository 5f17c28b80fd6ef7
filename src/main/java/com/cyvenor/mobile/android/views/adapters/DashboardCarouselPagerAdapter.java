package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIHomePageItem;
import com.cyvenor.mobile.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc Adapter for the home page slider: one page per item, with its picture and name. A tapped
 * page is posted on the default EventBus as a ClickDashboardBanner.
 */
public class DashboardCarouselPagerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<RCIHomePageItem> mItems = new ArrayList<>();

    /**
     * Posted when a slider page is tapped; carries the item of that page.
     */
    public static class ClickDashboardBanner {
        private final RCIHomePageItem mHomePageItem;

        public ClickDashboardBanner(RCIHomePageItem homePageItem) {
            mHomePageItem = homePageItem;
        }

        public RCIHomePageItem getHomePageItem() {
            return mHomePageItem;
        }
    }

    public DashboardCarouselPagerAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the items, so later changes to the caller's list are not seen.
     */
    public void setItems(List<RCIHomePageItem> items) {
        mItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final RCIHomePageItem item = mItems.get(position);
        final View view = mLayoutInflater.inflate(R.layout.item_dashboard_slide, container, false);

        ImageLoader.loadImage((ImageView) view.findViewById(R.id.image_dashboard_slide), item.getImage());
        ((TextView) view.findViewById(R.id.text_dashboard_slide)).setText(item.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClickDashboardBanner(item));
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
