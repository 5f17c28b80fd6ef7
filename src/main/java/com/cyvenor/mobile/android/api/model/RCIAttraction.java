/*
 * Extends region content with a source name and a separate Yelp link, and picks which link to use.
 * getSourceLink returns the inherited link when source equals factual in any letter case, the Yelp
 * link for any other non-null source, and null when source is null. Parceling writes the parent's
 * fields first and then these two strings, and the Parcel constructor reads them back in that
 * order.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model that defines an attraction, linked either through its own link or through yelp
 */
public class RCIAttraction extends RCIRegionContent implements Parcelable {
    public final static String TYPE_ATTRACTION_NAME = "factual";

    @SerializedName("source")
    private String source;
    @SerializedName("yelp_link")
    private String yelpLink;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getYelpLink() {
        return yelpLink;
    }

    public void setYelpLink(String yelpLink) {
        this.yelpLink = yelpLink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must be written first, because the Parcel constructor calls super(in) before
        // it reads source and yelpLink.
        super.writeToParcel(dest, flags);
        dest.writeString(this.source);
        dest.writeString(this.yelpLink);
    }

    public RCIAttraction() {
    }

    protected RCIAttraction(Parcel in) {
        super(in);
        this.source = in.readString();
        this.yelpLink = in.readString();
    }

    public static final Parcelable.Creator<RCIAttraction> CREATOR = new Parcelable.Creator<RCIAttraction>() {
        public RCIAttraction createFromParcel(Parcel source) {
            return new RCIAttraction(source);
        }

        public RCIAttraction[] newArray(int size) {
            return new RCIAttraction[size];
        }
    };

    public String getSourceLink() {
        if (source != null) {
            if (source.equalsIgnoreCase(TYPE_ATTRACTION_NAME)) {
                return getLink();
            } else {
                return getYelpLink();
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
