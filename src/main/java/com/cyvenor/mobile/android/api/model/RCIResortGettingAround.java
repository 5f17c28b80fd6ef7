/*
 * Models the getting-around data for one resort: its id and name, a location, and lists of
 * attractions and events, filled by Gson from the annotated keys and copied through a Parcel.
 * writeToParcel and the Parcel constructor use the same order (resortId, name, location,
 * attractions, events) and must stay in step.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.mobile.android.models.ResortLocation;

import java.util.ArrayList;
import java.util.List;

public class RCIResortGettingAround implements Parcelable {

    @SerializedName("resort_id")
    private String resortId;
    @SerializedName("name")
    private String name;
    @SerializedName("location")
    private ResortLocation location;
    /**
     * Gson uses the public no-arg constructor, so these empty lists remain when a key is missing.
     * The all-args constructor replaces them with whatever references it is given, null included.
     */
    @SerializedName("attractions")
    private List<RCIAttraction> attractions = new ArrayList<>();
    @SerializedName("events")
    private List<RCIEvent> events = new ArrayList<>();

    public RCIResortGettingAround() {
    }

    public RCIResortGettingAround(String resortId, String name, ResortLocation location, List<RCIAttraction> attractions,
                                  List<RCIEvent> events) {
        this.resortId = resortId;
        this.name = name;
        this.location = location;
        this.attractions = attractions;
        this.events = events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resortId);
        dest.writeString(this.name);
        // writeValue tags the location with its kind before writing it, and readValue uses that
        // tag with the ResortLocation class loader, so a null location comes back as null.
        dest.writeValue(this.location);
        dest.writeList(this.attractions);
        dest.writeList(this.events);
    }

    protected RCIResortGettingAround(Parcel in) {
        this.resortId = in.readString();
        this.name = in.readString();
        this.location = (ResortLocation) in.readValue(ResortLocation.class.getClassLoader());
        // readList appends into a new ArrayList. A list written as null has length -1 and adds
        // nothing, so it is read back empty rather than null.
        this.attractions = new ArrayList<RCIAttraction>();
        in.readList(this.attractions, RCIAttraction.class.getClassLoader());
        this.events = new ArrayList<RCIEvent>();
        in.readList(this.events, RCIEvent.class.getClassLoader());
    }

    public static final Parcelable.Creator<RCIResortGettingAround> CREATOR = new Parcelable.Creator<RCIResortGettingAround>() {
        @Override
        public RCIResortGettingAround createFromParcel(Parcel source) {
            return new RCIResortGettingAround(source);
        }

        @Override
        public RCIResortGettingAround[] newArray(int size) {
            return new RCIResortGettingAround[size];
        }
    };

    public String getResortId() {
        return resortId;
    }

    public void setResortId(String resortId) {
        this.resortId = resortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ResortLocation getLocation() {
        return location;
    }

    public void setLocation(ResortLocation location) {
        this.location = location;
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
}
