/*
 * Shows picture rows in a vertical RecyclerView that builds its own layout manager and adapter in
 * the constructor. setItems swaps the list the inner adapter reads and makes it redraw every row.
 * Each bound row has a click handler that reads the listener field only when tapped, so a listener
 * set after binding still gets the clicks.
 */
package com.cyvenor.mobile.android.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of picture rows, each with an icon and a title. A tapped row is reported by its
 * position in the list last given to setItems.
 */
public class VerticalCarouselListView extends RecyclerView {

    public interface OnVerticalCarouselItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * One row: title text plus picture and icon URLs.
     */
    public static class Data {
        /**
         * The adapter reads these fields directly, since it is nested in the same outer class.
         */
        private final String mTitle;
        private final String mImage;
        private final String mIcon;

        public Data(String title, String image, String icon) {
            mTitle = title;
            mImage = image;
            mIcon = icon;
        }
    }

    /**
     * Starts empty, so the adapter counts zero rows before setItems is first called.
     */
    private List<Data> mItems = new ArrayList<>();
    private OnVerticalCarouselItemClickListener mOnItemClickListener;

    public VerticalCarouselListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayoutManager lays out vertically by default, which gives the list its direction.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new CarouselAdapter());
    }

    /**
     * Replaces the rows shown.
     */
    public void setItems(List<Data> items) {
        // The caller's list is kept as it is, not copied. Later changes to it show only after
        // another notify, and a null list fails in getItemCount.
        mItems = items;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnVerticalCarouselItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private class CarouselAdapter extends RecyclerView.Adapter<CarouselViewHolder> {

        @Override
        public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_carousel, parent, false);
            return new CarouselViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CarouselViewHolder holder, final int position) {
            Data data = mItems.get(position);
            holder.mTitle.setText(data.mTitle);
            ImageLoader.loadImage(holder.mImage, data.mImage);
            ImageLoader.loadImage(holder.mIcon, data.mIcon);
            // The click reports the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made while no listener is set are dropped.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClicked(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    /**
     * Finds the three views once per inflated row, so rebinding a recycled row skips the lookups.
     */
    private static class CarouselViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImage;
        final ImageView mIcon;
        final TextView mTitle;

        CarouselViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.image_vertical_carousel);
            mIcon = (ImageView) itemView.findViewById(R.id.image_vertical_carousel_icon);
            mTitle = (TextView) itemView.findViewById(R.id.text_vertical_carousel);
        }
    }
}
