/*
 * Adds a dark icon string, filled by Gson from icon_dark, to the fields inherited from
 * RCIContentSource. Parceling writes the inherited fields before darkIcon, and the Parcel
 * constructor reads them in the same order; subclasses such as RCIExperienceView extend this by
 * appending their own fields.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Container for experience object from the API
 */
public class RCIExperience extends RCIContentSource implements Parcelable {

    @SerializedName("icon_dark")
    private String darkIcon;

    public String getDarkIcon() {
        return darkIcon;
    }

    public void setDarkIcon(String darkIcon) {
        this.darkIcon = darkIcon;
    }

    public RCIExperience() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited fields must come before darkIcon to match super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.darkIcon);
    }

    protected RCIExperience(Parcel in) {
        super(in);
        this.darkIcon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RCIExperience> CREATOR = new Parcelable.Creator<RCIExperience>() {
        @Override
        public RCIExperience createFromParcel(Parcel source) {
            return new RCIExperience(source);
        }

        @Override
        public RCIExperience[] newArray(int size) {
            return new RCIExperience[size];
        }
    };
}
