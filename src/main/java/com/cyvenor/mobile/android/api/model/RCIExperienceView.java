/*
 * Extends an experience with optional left and right related-content blocks, read from
 * content_left and content_right. Both blocks are declared as RCIRelatedGenericContent, so
 * writeParcelable stores each block's concrete class name alongside its data, and readParcelable
 * rebuilds that subclass, or null when a block was absent.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Container for experience view object from the API, that may or may not contain related content
 */
public class RCIExperienceView extends RCIExperience {

    @SerializedName("content_left")
    private RCIRelatedGenericContent contentLeft;
    @SerializedName("content_right")
    private RCIRelatedGenericContent contentRight;

    public RCIRelatedGenericContent getContentLeft() {
        return contentLeft;
    }

    public void setContentLeft(RCIRelatedGenericContent contentLeft) {
        this.contentLeft = contentLeft;
    }

    public RCIRelatedGenericContent getContentRight() {
        return contentRight;
    }

    public void setContentRight(RCIRelatedGenericContent contentRight) {
        this.contentRight = contentRight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after every RCIExperience field, left before right, to match the read order in
        // the Parcel constructor.
        dest.writeParcelable(contentLeft, flags);
        dest.writeParcelable(contentRight, flags);
    }

    public RCIExperienceView() {
    }

    protected RCIExperienceView(Parcel in) {
        super(in);
        // The class loader of RCIRelatedGenericContent is used to find the concrete subclass named
        // in the Parcel; this must happen only after super(in) has consumed the experience fields.
        this.contentLeft = in.readParcelable(RCIRelatedGenericContent.class.getClassLoader());
        this.contentRight = in.readParcelable(RCIRelatedGenericContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RCIExperienceView> CREATOR = new Parcelable.Creator<RCIExperienceView>() {
        @Override
        public RCIExperienceView createFromParcel(Parcel source) {
            return new RCIExperienceView(source);
        }

        @Override
        public RCIExperienceView[] newArray(int size) {
            return new RCIExperienceView[size];
        }
    };
}
