/*
 * Holds a related-content type that Gson reads from the "type" key, and parcels it as a single int
 * so subclasses can append their own fields after it.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.mobile.android.api.enums.RCIRelatedContentType;

public class RCIRelatedGenericContent implements Parcelable {

    @SerializedName("type")
    private RCIRelatedContentType type;

    public RCIRelatedContentType getType() {
        return type;
    }

    public void setType(RCIRelatedContentType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the enum's ordinal, with -1 for null; for example, the third constant is written
        // as 2. Reordering the enum's constants changes which value a parcel's number maps back
        // to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public RCIRelatedGenericContent() {
    }

    protected RCIRelatedGenericContent(Parcel in) {
        int tmpType = in.readInt();
        // Reverses the encoding: -1 gives null and 2 gives values()[2]. A number outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : RCIRelatedContentType.values()[tmpType];
    }

    public static final Parcelable.Creator<RCIRelatedGenericContent> CREATOR = new Parcelable.Creator<RCIRelatedGenericContent>() {
        @Override
        public RCIRelatedGenericContent createFromParcel(Parcel source) {
            return new RCIRelatedGenericContent(source);
        }

        @Override
        public RCIRelatedGenericContent[] newArray(int size) {
            return new RCIRelatedGenericContent[size];
        }
    };
}
