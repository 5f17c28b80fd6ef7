package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.mobile.android.api.enums.RCIContentType;

import java.util.Date;

/**
 * Common part of every content item (article, video, attraction, event). Gson picks the concrete
 * class from "type". No "link" here: the subclasses that need one declare it themselves.
 */
public class RCIExperienceContent implements Parcelable {

    @SerializedName("type")
    private RCIContentType type;
    @SerializedName("name")
    private String name;
    @SerializedName("created")
    private Date created;

    public RCIExperienceContent() {
    }

    public String getName() {
        return name;
    }

    public Date getCreated() {
        return created;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their own fields after these. The enum goes by ordinal and the date by
        // its time, -1 meaning null for both.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.name);
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
    }

    protected RCIExperienceContent(Parcel in) {
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : RCIContentType.values()[tmpType];
        this.name = in.readString();
        long tmpCreated = in.readLong();
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
    }

    public static final Parcelable.Creator<RCIExperienceContent> CREATOR = new Parcelable.Creator<RCIExperienceContent>() {
        @Override
        public RCIExperienceContent createFromParcel(Parcel source) {
            return new RCIExperienceContent(source);
        }

        @Override
        public RCIExperienceContent[] newArray(int size) {
            return new RCIExperienceContent[size];
        }
    };
}
