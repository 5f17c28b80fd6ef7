/*
 * Extends the generic related-content model with a list of link rows that Gson fills from the
 * "linkrows" key, and carries both through a Parcel. The parent's constructor and writer handle
 * the type, and this class appends the list after it.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RCIRelatedContent extends RCIRelatedGenericContent implements Parcelable {

    /**
     * Starts empty, and Gson runs the public no-arg constructor, so a body without "linkrows"
     * leaves an empty list rather than null.
     */
    @SerializedName("linkrows")
    private List<RCIExperienceContent> linkRows = new ArrayList<>();

    public RCIRelatedContent() {
    }

    public List<RCIExperienceContent> getLinkRows() {
        return linkRows;
    }

    public void setLinkRows(List<RCIExperienceContent> linkRows) {
        this.linkRows = linkRows;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's type first. A null list is written as length -1. createTypedArrayList then
        // returns null, not an empty list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.linkRows);
    }

    protected RCIRelatedContent(Parcel in) {
        super(in);
        this.linkRows = in.createTypedArrayList(RCIExperienceContent.CREATOR);
    }

    /**
     * Replaces the parent's CREATOR. A parcel written here must be read with this creator, because
     * the parent's reader stops after the type and leaves the list unread.
     */
    public static final Parcelable.Creator<RCIRelatedContent> CREATOR = new Parcelable.Creator<RCIRelatedContent>() {
        @Override
        public RCIRelatedContent createFromParcel(Parcel source) {
            return new RCIRelatedContent(source);
        }

        @Override
        public RCIRelatedContent[] newArray(int size) {
            return new RCIRelatedContent[size];
        }
    };
}
