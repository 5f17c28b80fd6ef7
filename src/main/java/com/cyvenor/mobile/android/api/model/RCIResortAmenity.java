/*
 * Models one resort amenity as six strings that Gson maps from the JSON keys in the annotations,
 * and copies them through a Parcel. writeToParcel and the Parcel constructor handle the fields in
 * one fixed order, so the two must be changed together.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RCIResortAmenity implements Parcelable {

    @SerializedName("className")
    private String className;
    @SerializedName("code")
    private String code;
    @SerializedName("amenity")
    private String amenity;
    @SerializedName("location")
    private String location;
    /**
     * Both distances are kept as the strings the server sends. Nothing here parses them or
     * converts miles to kilometres, so each is null when its key is absent.
     */
    @SerializedName("distance_mi")
    private String distanceMi;
    @SerializedName("distance_km")
    private String distanceKm;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmenity() {
        return amenity;
    }

    public void setAmenity(String amenity) {
        this.amenity = amenity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDistanceMi() {
        return distanceMi;
    }

    public void setDistanceMi(String distanceMi) {
        this.distanceMi = distanceMi;
    }

    public String getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(String distanceKm) {
        this.distanceKm = distanceKm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is className, code, amenity, location, distanceMi, distanceKm, and the Parcel
        // constructor reads in that same sequence. The parcel has no field names, so swapping two
        // lines here alone would silently swap their values on read.
        dest.writeString(this.className);
        dest.writeString(this.code);
        dest.writeString(this.amenity);
        dest.writeString(this.location);
        dest.writeString(this.distanceMi);
        dest.writeString(this.distanceKm);
    }

    public RCIResortAmenity() {
    }

    protected RCIResortAmenity(Parcel in) {
        // readString returns null for a field written as null, so null values survive the round
        // trip.
        this.className = in.readString();
        this.code = in.readString();
        this.amenity = in.readString();
        this.location = in.readString();
        this.distanceMi = in.readString();
        this.distanceKm = in.readString();
    }

    public static final Parcelable.Creator<RCIResortAmenity> CREATOR = new Parcelable.Creator<RCIResortAmenity>() {
        @Override
        public RCIResortAmenity createFromParcel(Parcel source) {
            return new RCIResortAmenity(source);
        }

        @Override
        public RCIResortAmenity[] newArray(int size) {
            return new RCIResortAmenity[size];
        }
    };
}
