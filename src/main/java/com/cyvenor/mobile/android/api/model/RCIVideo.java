/*
 * Adds a link and an upload-date string to the fields inherited from RCIExperienceContent. It
 * extends that parent's Parcel format by appending its own two strings after the parent's data.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RCIVideo extends RCIExperienceContent implements Parcelable {
    @SerializedName("link")
    private String link;
    @SerializedName("uploaded_date")
    private String uploadedDate;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getUploadedDate() {
        return uploadedDate;
    }

    public void setUploadedDate(String uploadedDate) {
        this.uploadedDate = uploadedDate;
    }

    /* Parcelable Code */
    public static final Parcelable.Creator<RCIVideo> CREATOR = new Parcelable.Creator<RCIVideo>() {
        // The subclass needs its own CREATOR so that unparceling produces an RCIVideo rather than
        // the parent type.
        @Override
        public RCIVideo createFromParcel(Parcel source) {
            return new RCIVideo(source);
        }

        @Override
        public RCIVideo[] newArray(int size) {
            return new RCIVideo[size];
        }
    };

    public RCIVideo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its fields first. The Parcel constructor calls super(in) to consume
        // them before reading link and uploadedDate, so both methods must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.link);
        dest.writeString(this.uploadedDate);
    }

    protected RCIVideo(Parcel in) {
        super(in);
        this.link = in.readString();
        this.uploadedDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
