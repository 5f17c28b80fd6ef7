/*
 * Holds one field, the time of the current conditions, read by Gson and passed between components
 * as a Parcelable whose data is that single long.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Current conditions at a resort. The time is in epoch milliseconds.
 */
public class RCIWeatherCurrent implements Parcelable {

    /**
     * A primitive long, so a reply without "time" leaves it at 0.
     */
    @SerializedName("time")
    private long time;

    public RCIWeatherCurrent() {
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time);
    }

    /**
     * Reads back the one long written by writeToParcel.
     */
    protected RCIWeatherCurrent(Parcel in) {
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<RCIWeatherCurrent> CREATOR = new Parcelable.Creator<RCIWeatherCurrent>() {
        @Override
        public RCIWeatherCurrent createFromParcel(Parcel source) {
            return new RCIWeatherCurrent(source);
        }

        @Override
        public RCIWeatherCurrent[] newArray(int size) {
            return new RCIWeatherCurrent[size];
        }
    };
}
