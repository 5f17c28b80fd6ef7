/*
 * Pairs current conditions with a list of forecast entries for Gson parsing and Parcel transfer.
 * The Parcel format writes the forecast list before the current-conditions object, the reverse of
 * the field order. The constructor reads them back in that same reversed order.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RCIWeather implements Parcelable {

    @SerializedName("current")
    private RCIWeatherCurrent current;
    @SerializedName("forecast")
    private List<RCIWeatherForecast> forecast = new ArrayList<>();

    public RCIWeatherCurrent getCurrent() {
        return current;
    }

    public void setCurrent(RCIWeatherCurrent current) {
        this.current = current;
    }

    public List<RCIWeatherForecast> getForecast() {
        return forecast;
    }

    public void setForecast(List<RCIWeatherForecast> forecast) {
        this.forecast = forecast;
    }


    /* Parcelable Code */

    public static final Parcelable.Creator<RCIWeather> CREATOR = new Parcelable.Creator<RCIWeather>() {
        @Override
        public RCIWeather createFromParcel(Parcel source) {
            return new RCIWeather(source);
        }

        @Override
        public RCIWeather[] newArray(int size) {
            return new RCIWeather[size];
        }
    };

    public RCIWeather() {
    }

    protected RCIWeather(Parcel in) {
        this.forecast = new ArrayList<RCIWeatherForecast>();
        // readList fills the fresh list, using the forecast class loader to resolve each element,
        // to match writeList, which tags every element with its type. A null forecast written by
        // writeList comes back here as an empty list.
        in.readList(this.forecast, RCIWeatherForecast.class.getClassLoader());
        this.current = in.readParcelable(RCIWeatherCurrent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.forecast);
        // Passes the incoming flags through to the nested object.
        dest.writeParcelable(this.current, flags);
    }
}
