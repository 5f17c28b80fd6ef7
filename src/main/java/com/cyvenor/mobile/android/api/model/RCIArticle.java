/*
 * Adds an HTML body to the shared content fields and carries the whole article between Android
 * components as a Parcelable. The parent writes its fields first and this class appends the body,
 * and the Parcel constructor reads them back in that same order.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Article entry: the common content fields plus its HTML body.
 */
public class RCIArticle extends RCIExperienceContent implements Parcelable {

    @SerializedName("content")
    private String content;

    public RCIArticle() {
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    protected RCIArticle(Parcel in) {
        super(in);
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an RCIArticle rather than the parent type, so the body survives unparcelling.
     */
    public static final Parcelable.Creator<RCIArticle> CREATOR = new Parcelable.Creator<RCIArticle>() {
        @Override
        public RCIArticle createFromParcel(Parcel source) {
            return new RCIArticle(source);
        }

        @Override
        public RCIArticle[] newArray(int size) {
            return new RCIArticle[size];
        }
    };
}
