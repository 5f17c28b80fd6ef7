/*
 * Holds an article's title and its ordered paragraphs, which Gson reads from the JSON keys title
 * and paragraphs. writeToParcel and the Parcel constructor carry them across Android Parcels, and
 * the constructor must read the fields in the same order they are written.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model that defines an article content with a title and its paragraphs
 */
public class RCIArticleContent implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("paragraphs")
    private List<String> paragraphs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(List<String> paragraphs) {
        this.paragraphs = paragraphs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeStringList(this.paragraphs);
    }

    public RCIArticleContent() {
    }

    protected RCIArticleContent(Parcel in) {
        this.title = in.readString();
        this.paragraphs = in.createStringArrayList();
    }

    public static final Parcelable.Creator<RCIArticleContent> CREATOR = new Parcelable.Creator<RCIArticleContent>() {
        public RCIArticleContent createFromParcel(Parcel source) {
            return new RCIArticleContent(source);
        }

        public RCIArticleContent[] newArray(int size) {
            return new RCIArticleContent[size];
        }
    };
}
