/*
 * Groups the article, video, attraction and event lists of a detail view; Gson fills each from the
 * JSON key named like the matching RCIContentType constant. The four lists travel through a Parcel
 * as typed lists, so reading each one relies on its element class's CREATOR.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds content seeds that can be rendered
 * under main section tab of the detailed view.
 */
public class RCIDetailContent implements Parcelable {

    @SerializedName("ARTICLE")
    private List<RCIArticle> articles;
    @SerializedName("RCITV")
    private List<RCIVideo> videos;
    @SerializedName("ATTRACTIONS")
    private List<RCIAttraction> attractions;
    @SerializedName("THINGSTODO")
    private List<RCIEvent> events;

    public List<RCIArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<RCIArticle> articles) {
        this.articles = articles;
    }

    public List<RCIVideo> getVideos() {
        return videos;
    }

    public void setVideos(List<RCIVideo> videos) {
        this.videos = videos;
    }

    public List<RCIAttraction> getAttractions() {
        return attractions;
    }

    public void setAttractions(List<RCIAttraction> attractions) {
        this.attractions = attractions;
    }

    public List<RCIEvent> getEvents() {
        return events;
    }

    public void setEvents(List<RCIEvent> events) {
        this.events = events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads articles, videos, attractions and events in
        // exactly this sequence, and a null list is written as a marker so that it comes back as
        // null rather than empty.
        dest.writeTypedList(this.articles);
        dest.writeTypedList(this.videos);
        dest.writeTypedList(this.attractions);
        dest.writeTypedList(this.events);
    }

    public RCIDetailContent() {
    }

    protected RCIDetailContent(Parcel in) {
        // Each CREATOR rebuilds elements of its own class, so swapping two of these lines would
        // misread the stream.
        this.articles = in.createTypedArrayList(RCIArticle.CREATOR);
        this.videos = in.createTypedArrayList(RCIVideo.CREATOR);
        this.attractions = in.createTypedArrayList(RCIAttraction.CREATOR);
        this.events = in.createTypedArrayList(RCIEvent.CREATOR);
    }

    public static final Parcelable.Creator<RCIDetailContent> CREATOR = new Parcelable.Creator<RCIDetailContent>() {
        public RCIDetailContent createFromParcel(Parcel source) {
            return new RCIDetailContent(source);
        }

        public RCIDetailContent[] newArray(int size) {
            return new RCIDetailContent[size];
        }
    };
}
