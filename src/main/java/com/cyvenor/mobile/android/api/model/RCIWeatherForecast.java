/*
 * Holds one day's forecast as Gson reads it, plus a local selection flag, and carries both between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the eleven server
 * fields and the flag in one fixed order, so the selection survives being parcelled along with the
 * data.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Forecast for one day. Times are epoch milliseconds; precipitation probability and humidity are
 * fractions from 0 to 1. The check flag is local state: the day currently selected on screen.
 */
public class RCIWeatherForecast implements Parcelable {

    @SerializedName("time")
    private long time;
    @SerializedName("summary")
    private String summary;
    @SerializedName("icon")
    private String icon;
    @SerializedName("icon_inverse")
    private String iconInverse;
    /**
     * Primitive times and measures default to 0 or 0.0 when the reply lacks their key, with no way
     * to tell a missing value from a real zero.
     */
    @SerializedName("sunrise_time")
    private long sunriseTime;
    @SerializedName("sunset_time")
    private long sunsetTime;
    @SerializedName("precip_probability")
    private double precipProbability;
    @SerializedName("humidity")
    private double humidity;
    @SerializedName("wind_speed")
    private double windSpeed;
    @SerializedName("temperature_min")
    private double temperatureMin;
    @SerializedName("temperature_max")
    private double temperatureMax;

    /**
     * Starts false on a new forecast; setCheck and the Parcel constructor are what set it.
     */
    private boolean check;

    public RCIWeatherForecast() {
    }

    public long getTime() {
        return time;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconInverse() {
        return iconInverse;
    }

    public long getSunriseTime() {
        return sunriseTime;
    }

    public long getSunsetTime() {
        return sunsetTime;
    }

    public double getPrecipProbability() {
        return precipProbability;
    }

    public double getHumidity() {
        return humidity;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public double getTemperatureMin() {
        return temperatureMin;
    }

    public double getTemperatureMax() {
        return temperatureMax;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Selecting one day does not clear the flag on others; a caller keeping a single selection
     * must unset the previous day itself.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads the same fields in this order.
        dest.writeLong(this.time);
        dest.writeString(this.summary);
        dest.writeString(this.icon);
        dest.writeString(this.iconInverse);
        dest.writeLong(this.sunriseTime);
        dest.writeLong(this.sunsetTime);
        dest.writeDouble(this.precipProbability);
        dest.writeDouble(this.humidity);
        dest.writeDouble(this.windSpeed);
        dest.writeDouble(this.temperatureMin);
        dest.writeDouble(this.temperatureMax);
        // A boolean goes as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true, so true becomes 1 and reads back as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in writeToParcel's order: a long, three strings, two longs, five doubles and the
     * byte; one read out of place shifts every later value.
     */
    protected RCIWeatherForecast(Parcel in) {
        this.time = in.readLong();
        this.summary = in.readString();
        this.icon = in.readString();
        this.iconInverse = in.readString();
        this.sunriseTime = in.readLong();
        this.sunsetTime = in.readLong();
        this.precipProbability = in.readDouble();
        this.humidity = in.readDouble();
        this.windSpeed = in.readDouble();
        this.temperatureMin = in.readDouble();
        this.temperatureMax = in.readDouble();
        this.check = in.readByte() != 0;
    }

    /**
     * Rebuilds a forecast, selection flag included, from a parcel.
     */
    public static final Parcelable.Creator<RCIWeatherForecast> CREATOR = new Parcelable.Creator<RCIWeatherForecast>() {
        @Override
        public RCIWeatherForecast createFromParcel(Parcel source) {
            return new RCIWeatherForecast(source);
        }

        @Override
        public RCIWeatherForecast[] newArray(int size) {
            return new RCIWeatherForecast[size];
        }
    };
}
