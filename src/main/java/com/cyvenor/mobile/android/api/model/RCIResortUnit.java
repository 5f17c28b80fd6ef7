/*
 * Models one resort unit type as five strings (className, room type, sleep count, privacy count
 * and a type string), mapped by Gson from the annotated keys and copied through a Parcel.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RCIResortUnit implements Parcelable {

    @SerializedName("className")
    private String className;
    @SerializedName("room_type")
    private String roomType;
    /**
     * The counts are kept as strings and nothing here parses them, so a missing key gives null
     * rather than 0.
     */
    @SerializedName("sleep_count")
    private String sleepCount;
    @SerializedName("privacy_count")
    private String privacyCount;
    @SerializedName("type_string")
    private String typeString;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getSleepCount() {
        return sleepCount;
    }

    public void setSleepCount(String sleepCount) {
        this.sleepCount = sleepCount;
    }

    public String getPrivacyCount() {
        return privacyCount;
    }

    public void setPrivacyCount(String privacyCount) {
        this.privacyCount = privacyCount;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries no field names, only these values in this order, and the Parcel
        // constructor reads them back in the same order. A new field must be added at the same
        // position in both.
        dest.writeString(this.className);
        dest.writeString(this.roomType);
        dest.writeString(this.sleepCount);
        dest.writeString(this.privacyCount);
        dest.writeString(this.typeString);
    }

    public RCIResortUnit() {
    }

    protected RCIResortUnit(Parcel in) {
        // readString gives back null for a string written as null, so absent values survive the
        // round trip.
        this.className = in.readString();
        this.roomType = in.readString();
        this.sleepCount = in.readString();
        this.privacyCount = in.readString();
        this.typeString = in.readString();
    }

    public static final Parcelable.Creator<RCIResortUnit> CREATOR = new Parcelable.Creator<RCIResortUnit>() {
        @Override
        public RCIResortUnit createFromParcel(Parcel source) {
            return new RCIResortUnit(source);
        }

        @Override
        public RCIResortUnit[] newArray(int size) {
            return new RCIResortUnit[size];
        }
    };
}
