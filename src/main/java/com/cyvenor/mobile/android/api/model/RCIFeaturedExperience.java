/*
 * Holds the name, image and icon of a featured experience card, filled by Gson from the JSON keys
 * and passed between components as a Parcelable. Writing appends three strings after whatever the
 * parent writes, and the Parcel constructor reads them back in the same order. CREATOR is what
 * makes a parcel rebuild this subclass.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Featured experience card shown in a view panel.
 */
public class RCIFeaturedExperience extends RCIRelatedGenericContent implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("icon")
    private String icon;

    public RCIFeaturedExperience() {
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type from the parent goes first; the constructor reads in the same order.
        super.writeToParcel(dest, flags);
        // Each string may be null; writeString and readString carry null through unchanged.
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.icon);
    }

    protected RCIFeaturedExperience(Parcel in) {
        super(in);
        this.name = in.readString();
        this.image = in.readString();
        this.icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds this subclass, so the three card fields are read after the parent's.
     */
    public static final Parcelable.Creator<RCIFeaturedExperience> CREATOR = new Parcelable.Creator<RCIFeaturedExperience>() {
        @Override
        public RCIFeaturedExperience createFromParcel(Parcel source) {
            return new RCIFeaturedExperience(source);
        }

        @Override
        public RCIFeaturedExperience[] newArray(int size) {
            return new RCIFeaturedExperience[size];
        }
    };
}
