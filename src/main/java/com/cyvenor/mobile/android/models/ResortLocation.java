/*
 * A Parcelable holder for a resort's id, coordinates, name, address and contact fields, so it can
 * be passed between Android components. writeToParcel and the protected Parcel constructor must
 * write and read the fields in the same order and with the same types. CREATOR sends incoming
 * parcels to that constructor.
 */
package com.cyvenor.mobile.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResortLocation implements Parcelable {
    private String mResortId;
    /**
     * The coordinates are primitive doubles, so a location that was never set reads as 0.0, 0.0
     * rather than null.
     */
    private double mLatitude;
    private double mLongitude;
    private String mResortName;
    private String mAddress;
    private String mCity;
    private String mCountry;
    private String mPhone;
    private String mWeb;

    public ResortLocation() {
    }

    public ResortLocation(String resortId, double latitude, double longitude, String resortName, String address, String city, String country, String phone, String web) {
        mResortId = resortId;
        mLatitude = latitude;
        mLongitude = longitude;
        mResortName = resortName;
        mAddress = address;
        mCity = city;
        mCountry = country;
        mPhone = phone;
        mWeb = web;
    }

    public String getResortId() {
        return mResortId;
    }

    public void setResortId(String mResortId) {
        this.mResortId = mResortId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public String getResortName() {
        return mResortName;
    }

    public void setResortName(String mResortName) {
        this.mResortName = mResortName;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getWeb() {
        return mWeb;
    }

    public void setWeb(String mWeb) {
        this.mWeb = mWeb;
    }

    /**
     * Returns 0 because none of the fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, latitude, longitude, name, address, city, country, phone, web. A new field
     * must be added at the same position here and in the Parcel constructor; otherwise later reads
     * shift onto the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mResortId);
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
        dest.writeString(this.mResortName);
        dest.writeString(this.mAddress);
        dest.writeString(this.mCity);
        dest.writeString(this.mCountry);
        dest.writeString(this.mPhone);
        dest.writeString(this.mWeb);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them. Strings written as null come
     * back as null.
     */
    protected ResortLocation(Parcel in) {
        this.mResortId = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
        this.mResortName = in.readString();
        this.mAddress = in.readString();
        this.mCity = in.readString();
        this.mCountry = in.readString();
        this.mPhone = in.readString();
        this.mWeb = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances. newArray returns a typed array
     * of the requested size.
     */
    public static final Creator<ResortLocation> CREATOR = new Creator<ResortLocation>() {
        @Override
        public ResortLocation createFromParcel(Parcel source) {
            return new ResortLocation(source);
        }

        @Override
        public ResortLocation[] newArray(int size) {
            return new ResortLocation[size];
        }
    };
}
