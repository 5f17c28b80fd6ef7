package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.mobile.android.api.enums.RCISourceContentType;

/**
 * One home page slider entry. The type says whether tapping it opens a destination or an
 * experience.
 */
public class RCIHomePageItem extends RCIContentSource implements Parcelable {

    @SerializedName("type")
    private RCISourceContentType type;

    public RCIHomePageItem() {
    }

    public RCISourceContentType getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields first; the enum travels by ordinal, with -1 meaning null.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    protected RCIHomePageItem(Parcel in) {
        super(in);
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : RCISourceContentType.values()[tmpType];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RCIHomePageItem> CREATOR = new Parcelable.Creator<RCIHomePageItem>() {
        @Override
        public RCIHomePageItem createFromParcel(Parcel source) {
            return new RCIHomePageItem(source);
        }

        @Override
        public RCIHomePageItem[] newArray(int size) {
            return new RCIHomePageItem[size];
        }
    };
}
