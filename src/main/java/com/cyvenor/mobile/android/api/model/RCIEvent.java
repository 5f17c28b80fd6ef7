/*
 * Adds a location string to the place content fields and carries the event as a Parcelable.
 * writeToParcel lets the parent chain write its fields, then appends the location; the Parcel
 * constructor calls super first, so the read order matches.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Event (things to do): the place content fields plus where it happens.
 */
public class RCIEvent extends RCIRegionContent implements Parcelable {

    @SerializedName("location")
    private String location;

    public RCIEvent() {
    }

    public String getLocation() {
        return location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.location);
    }

    protected RCIEvent(Parcel in) {
        super(in);
        this.location = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * RCIResort rebuilds its events list with this creator, so it must produce an RCIEvent.
     */
    public static final Parcelable.Creator<RCIEvent> CREATOR = new Parcelable.Creator<RCIEvent>() {
        @Override
        public RCIEvent createFromParcel(Parcel source) {
            return new RCIEvent(source);
        }

        @Override
        public RCIEvent[] newArray(int size) {
            return new RCIEvent[size];
        }
    };
}
