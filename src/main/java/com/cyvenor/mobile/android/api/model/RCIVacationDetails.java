/*
 * Wraps the list of RCIVacation entries that arrives under the capitalised JSON key
 * VacationDetails. RCIUserDetails keeps past and future stays as two separate instances of it and
 * parcels them.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RCIVacationDetails implements Parcelable {

    @SerializedName("VacationDetails")
    private List<RCIVacation> vacationDetails;

    public List<RCIVacation> getVacationDetails() {
        return vacationDetails;
    }

    public void setVacationDetails(List<RCIVacation> vacationDetails) {
        this.vacationDetails = vacationDetails;
    }

    /* Parcelable Code */

    public static final Parcelable.Creator<RCIVacationDetails> CREATOR = new Parcelable.Creator<RCIVacationDetails>() {
        public RCIVacationDetails createFromParcel(Parcel source) {
            return new RCIVacationDetails(source);
        }

        public RCIVacationDetails[] newArray(int size) {
            return new RCIVacationDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count, then each element's own writeToParcel output without
        // class names, which is why the constructor must name RCIVacation.CREATOR. A null list is
        // written as -1 and read back as null.
        dest.writeTypedList(this.vacationDetails);
    }

    public RCIVacationDetails() {
    }

    protected RCIVacationDetails(Parcel in) {
        this.vacationDetails = in.createTypedArrayList(RCIVacation.CREATOR);
    }
}
