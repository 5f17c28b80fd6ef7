package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Content tied to a place: attractions and events. It is also an RCIExperienceContent, because
 * related-content rows of type attractions/thingstodo are read as such. No "source" here: its
 * presence is what makes the parser choose RCIAttraction.
 */
public class RCIRegionContent extends RCIExperienceContent implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("link")
    private String link;
    @SerializedName("locality")
    private String locality;

    public RCIRegionContent() {
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getLocality() {
        return locality;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.locality);
    }

    protected RCIRegionContent(Parcel in) {
        super(in);
        this.title = in.readString();
        this.link = in.readString();
        this.locality = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RCIRegionContent> CREATOR = new Parcelable.Creator<RCIRegionContent>() {
        @Override
        public RCIRegionContent createFromParcel(Parcel source) {
            return new RCIRegionContent(source);
        }

        @Override
        public RCIRegionContent[] newArray(int size) {
            return new RCIRegionContent[size];
        }
    };
}
