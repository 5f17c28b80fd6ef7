/*
 * Describes one stay at a resort, parsed by Gson from the keys in its annotations. It is written
 * to a Parcel as two strings, followed by both dates as epoch-millisecond longs.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RCIVacation implements Parcelable{
    @SerializedName("resortID")
    private String resortID;
    @SerializedName("resortName")
    private String resortName;
    @SerializedName("vacationEndDate")
    private Date vacationEndDate;
    @SerializedName("vacationStartDate")
    private Date vacationStartDate;

    public String getResortID() {
        return resortID;
    }

    public void setResortID(String resortID) {
        this.resortID = resortID;
    }

    public String getResortName() {
        return resortName;
    }

    public void setResortName(String resortName) {
        this.resortName = resortName;
    }

    public Date getVacationEndDate() {
        return vacationEndDate;
    }

    public void setVacationEndDate(Date vacationEndDate) {
        this.vacationEndDate = vacationEndDate;
    }

    public Date getVacationStartDate() {
        return vacationStartDate;
    }

    public void setVacationStartDate(Date vacationStartDate) {
        this.vacationStartDate = vacationStartDate;
    }


    /* Parcelable Code */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resortID);
        dest.writeString(this.resortName);
        // Dereferences both dates, so a vacation without either date cannot be parcelled. The end
        // date is written before the start date, and the constructor reads them in that same
        // order.
        dest.writeLong(this.vacationEndDate.getTime());
        dest.writeLong(this.vacationStartDate.getTime());
    }

    public RCIVacation() {
    }

    protected RCIVacation(Parcel in) {
        this.resortID = in.readString();
        this.resortName = in.readString();
        // Rebuilds each Date from its millisecond count, giving new Date objects that hold the
        // same instant as the ones written.
        this.vacationEndDate = new Date(in.readLong());
        this.vacationStartDate = new Date(in.readLong());
    }

    public static final Parcelable.Creator<RCIVacation> CREATOR = new Parcelable.Creator<RCIVacation>() {
        public RCIVacation createFromParcel(Parcel source) {
            return new RCIVacation(source);
        }

        public RCIVacation[] newArray(int size) {
            return new RCIVacation[size];
        }
    };
}
