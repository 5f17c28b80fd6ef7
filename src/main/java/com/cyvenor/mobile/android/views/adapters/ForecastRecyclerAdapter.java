/*
 * Lists daily weather forecasts and highlights one selected day. Items are appended with setList.
 * The selection lives on the forecast objects themselves as a check flag, set by
 * setDefaultSelected and moved by update, and the holder reads that flag in updateColor each time
 * a row is bound. Neither selection method notifies the RecyclerView, so the caller must rebind
 * the affected rows for the new colors to appear. Row clicks report only the position to the
 * OnItemClickListener, which must be set before any tap.
 */
package com.cyvenor.mobile.android.views.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIWeatherForecast;
import com.cyvenor.mobile.android.utils.DateUtils;
import com.cyvenor.mobile.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @desc RecyclerView Adapter used to host the forecast
 */
public class ForecastRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the forecasts in display order; the check flag on each entry is the only record of
     * which day is selected.
     */
    private List<RCIWeatherForecast> mForecasts;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ForecastRecyclerAdapter(Context context){
        mContext = context;
        mForecasts = new ArrayList<>();
    }

    /**
     * Adds to the existing forecasts, so calling it twice with the same data shows each day twice.
     */
    public void setList(List<RCIWeatherForecast> forecasts){
        mForecasts.addAll(forecasts);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void setDefaultSelected(int positionToSelect){
        mForecasts.get(positionToSelect).setCheck(true);
    }

    /**
     * Order matters when both positions are equal: update(2, 2) sets item 2 checked and then
     * unchecked, which leaves no day selected. An index out of range throws from List.get.
     */
    public void update(int newPositionSelected, int prevPositionSelected){
        mForecasts.get(newPositionSelected).setCheck(true);
        mForecasts.get(prevPositionSelected).setCheck(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_forecast_day, parent, false);
        return new ForeCastViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ForeCastViewHolder viewHolder = (ForeCastViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is fixed when the row is bound, so the listener gets the index the
                // row had at that moment.
                mOnItemClickListener.onItemClick(position);
            }
        });
        // bindData loads the normal icon and updateColor then loads either that icon again or the
        // inverse one, so the second load decides which icon stays visible.
        viewHolder.bindData(mForecasts.get(position));
        viewHolder.updateColor(mForecasts.get(position));

    }

    @Override
    public int getItemCount() {
        return mForecasts.size();
    }

    public RCIWeatherForecast getItem(int position){
        return mForecasts.get(position);
    }

    /**
     * Inner rather than static, so it can read the adapter's mContext for strings and colors.
     */
    public class ForeCastViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_day)
        TextView textDay;

        @BindView(R.id.text_temperature)
        TextView textTemperature;

        @BindView(R.id.min_max_temperature)
        TextView minMaxTemperature;

        @BindView(R.id.item_forecast)
        RelativeLayout itemForecast;

        @BindView(R.id.imageView)
        ImageView imageView;

        public ForeCastViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fill the forecast item with the forecast data to display
         * @param forecast Item day
         */
        public void bindData(RCIWeatherForecast forecast){

            // Get formatted day
            long timestamp = forecast.getTime();
            // Date treats the value as milliseconds since the epoch, so getTime must return
            // milliseconds.
            Date dateTimestamp = new Date(timestamp);
            String textDay = new DateUtils().formatDate(dateTimestamp, mContext.getString(R.string.forecast_day)).toUpperCase();
            this.textDay.setText(textDay);

            // Set temperature
            this.textTemperature.setText(mContext.getString(R.string.forecast_temperature, (int) forecast.getTemperatureMax()));
            // The (int) casts truncate toward zero, so a minimum of 12.9 and a maximum of 21.7 are
            // shown as 12 and 21.
            this.minMaxTemperature.setText(mContext.getString(R.string.forecast_min_max_temperature, (int) forecast.getTemperatureMin(), (int) forecast.getTemperatureMax()));

            // Set image forecast
            ImageLoader.loadImage(this.imageView, forecast.getIcon());

        }

        /**
         * Update view depending if the day is selected
         * @param forecast Item day
         */
        public void updateColor(RCIWeatherForecast forecast){

            // Both branches set the icon, every text color and the background, so a recycled
            // holder never keeps the styling of the day it showed before.
            if (forecast.isCheck()){
                ImageLoader.loadImage(this.imageView, forecast.getIconInverse());
                this.textDay.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimaryInverse));
                this.textTemperature.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimaryInverse));
                this.minMaxTemperature.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimaryInverse));
                this.itemForecast.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sunrise));

            } else {
                ImageLoader.loadImage(this.imageView, forecast.getIcon());
                this.textDay.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
                this.textTemperature.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
                this.minMaxTemperature.setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary));
                this.itemForecast.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            }
        }

    }

}
