/*
 * Holds one page of resort search results: the total and count numbers and the list of resorts.
 * Gson fills them, and a Parcel carries them in the order total, count, resorts.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RCIResortSearchResult implements Parcelable {

    @SerializedName("total")
    private Integer total;
    @SerializedName("count")
    private Integer count;
    @SerializedName("resorts")
    private List<RCIResort> resorts;

    /**
     * Sets total and resorts only; count stays null until setCount or Gson fills it.
     */
    public RCIResortSearchResult(Integer total, List<RCIResort> resorts) {
        this.total = total;
        this.resorts = resorts;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<RCIResort> getResorts() {
        return resorts;
    }

    public void setResorts(List<RCIResort> resorts) {
        this.resorts = resorts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer, so a null total or count is read back as null instead of
        // 0.
        dest.writeValue(this.total);
        dest.writeValue(this.count);
        // writeTypedList writes no class names, so the reader must use RCIResort.CREATOR, as the
        // Parcel constructor does. A list written as null is read back as null.
        dest.writeTypedList(this.resorts);
    }

    public RCIResortSearchResult() {
    }

    protected RCIResortSearchResult(Parcel in) {
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.resorts = in.createTypedArrayList(RCIResort.CREATOR);
    }

    public static final Parcelable.Creator<RCIResortSearchResult> CREATOR = new Parcelable.Creator<RCIResortSearchResult>() {
        @Override
        public RCIResortSearchResult createFromParcel(Parcel source) {
            return new RCIResortSearchResult(source);
        }

        @Override
        public RCIResortSearchResult[] newArray(int size) {
            return new RCIResortSearchResult[size];
        }
    };
}
