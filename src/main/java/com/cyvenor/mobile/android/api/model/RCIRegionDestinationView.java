/*
 * Extends a region destination with optional left and right related-content blocks, read from
 * content_left and content_right, and appends them to the parent's Parcel data. writeToParcel
 * writes the inherited destination fields first, then both blocks with their concrete class names,
 * and the Parcel constructor reads them back in that order.
 */
package com.cyvenor.mobile.android.api.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;

@SuppressLint("ParcelCreator")
public class RCIRegionDestinationView extends RCIRegionDestination {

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
        // An exception while writing either block is caught and logged to Crashlytics, together
        // with the text of both blocks, instead of propagating to the caller.
        try {
            dest.writeParcelable(contentLeft, flags);
            dest.writeParcelable(contentRight, flags);
        } catch (Exception e) {
            Crashlytics.logException(new Exception("RCIRegionDestinationView Parcelable "+ contentLeft.toString()+" " + contentRight.toString(), e));
        }
    }

    public RCIRegionDestinationView() {
    }

    protected RCIRegionDestinationView(Parcel in) {
        super(in);
        // Reads left, then right, after super(in) has consumed every RCIRegionDestination field,
        // including the child list.
        this.contentLeft = in.readParcelable(RCIRelatedGenericContent.class.getClassLoader());
        this.contentRight = in.readParcelable(RCIRelatedGenericContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RCIRegionDestinationView> CREATOR = new Parcelable.Creator<RCIRegionDestinationView>() {
        @Override
        public RCIRegionDestinationView createFromParcel(Parcel source) {
            return new RCIRegionDestinationView(source);
        }

        @Override
        public RCIRegionDestinationView[] newArray(int size) {
            return new RCIRegionDestinationView[size];
        }
    };

}
