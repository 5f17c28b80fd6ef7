package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Related content getting around API response model.
 * Holds a list of region content link rows.
 */
public class RCIGettingAround extends RCIRelatedGenericContent implements Parcelable {

    /**
     * When the JSON omits "linkrows", the empty list from the initializer stays in place.
     */
    @SerializedName("linkrows")
    private List<RCIRegionContent> linkRows = new ArrayList<>();

    public RCIGettingAround() {
    }

    public List<RCIRegionContent> getLinkRows() {
        return linkRows;
    }

    public void setLinkRows(List<RCIRegionContent> linkRows) {
        this.linkRows = linkRows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's type, then the link rows. The constructor below reads back exactly these.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.linkRows);
    }

    protected RCIGettingAround(Parcel in) {
        super(in);
        this.linkRows = in.createTypedArrayList(RCIRegionContent.CREATOR);
    }

    public static final Parcelable.Creator<RCIGettingAround> CREATOR = new Parcelable.Creator<RCIGettingAround>() {
        @Override
        public RCIGettingAround createFromParcel(Parcel source) {
            return new RCIGettingAround(source);
        }

        @Override
        public RCIGettingAround[] newArray(int size) {
            return new RCIGettingAround[size];
        }
    };
}
