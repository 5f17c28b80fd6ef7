/*
 * Holds the subset of resort details the Overview tab shows, built with one positional constructor
 * and handed to the tab as a Parcelable argument. The parcel layout is its own, not RCIResort's:
 * the experience list sits between the allInclusive string and the review fields, so the two
 * classes' parcels cannot be read as each other. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the resort Overview tab shows, taken from an RCIResort and passed to the tab as a
 * Parcelable argument. The experience list is kept as passed, not copied.
 */
public class RCIResortOverview implements Parcelable {

    private String resortId;
    private String name;
    private String address1;
    private String city;
    private String state;
    private String country;
    private String description;
    private String phone;
    private String website;
    private String strataImg;
    private String allInclusive;
    private List<RCIExperience> experiences;
    private String taRating;
    private String taUrl;
    private int taCount;

    /**
     * Arguments are positional and mostly Strings, so swapping two of them still compiles and
     * silently puts values in the wrong fields; their order matches the field order above.
     */
    public RCIResortOverview(String resortId, String name, String address1, String city, String state, String country,
                             String description, String phone, String website, String strataImg, String allInclusive,
                             List<RCIExperience> experiences, String taRating, String taUrl, int taCount) {
        this.resortId = resortId;
        this.name = name;
        this.address1 = address1;
        this.city = city;
        this.state = state;
        this.country = country;
        this.description = description;
        this.phone = phone;
        this.website = website;
        this.strataImg = strataImg;
        this.allInclusive = allInclusive;
        // A null list is kept here, written to the parcel as -1 and read back as null.
        this.experiences = experiences;
        this.taRating = taRating;
        this.taUrl = taUrl;
        this.taCount = taCount;
    }

    public String getResortId() {
        return resortId;
    }

    public String getName() {
        return name;
    }

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getStrataImg() {
        return strataImg;
    }

    public String getAllInclusive() {
        return allInclusive;
    }

    public List<RCIExperience> getExperiences() {
        return experiences;
    }

    public String getTaUrl() {
        return taUrl;
    }

    public int getTaCount() {
        return taCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads the same fields in this order.
        dest.writeString(this.resortId);
        dest.writeString(this.name);
        dest.writeString(this.address1);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.country);
        dest.writeString(this.description);
        dest.writeString(this.phone);
        dest.writeString(this.website);
        dest.writeString(this.strataImg);
        dest.writeString(this.allInclusive);
        // The list is written in the middle of the strings, so the constructor must read it at
        // this same point with RCIExperience.CREATOR.
        dest.writeTypedList(this.experiences);
        dest.writeString(this.taRating);
        dest.writeString(this.taUrl);
        // The count travels as an int; the last read must be readInt to match.
        dest.writeInt(this.taCount);
    }

    /**
     * Reads fields in the write order; a parcel carries no names, so one missed or extra read
     * shifts every value after it.
     */
    protected RCIResortOverview(Parcel in) {
        this.resortId = in.readString();
        this.name = in.readString();
        this.address1 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.country = in.readString();
        this.description = in.readString();
        this.phone = in.readString();
        this.website = in.readString();
        this.strataImg = in.readString();
        this.allInclusive = in.readString();
        // Builds a new ArrayList, so the unparcelled overview no longer shares its experience list
        // with the resort it came from.
        this.experiences = in.createTypedArrayList(RCIExperience.CREATOR);
        this.taRating = in.readString();
        this.taUrl = in.readString();
        this.taCount = in.readInt();
    }

    /**
     * Rebuilds the overview from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<RCIResortOverview> CREATOR = new Parcelable.Creator<RCIResortOverview>() {
        @Override
        public RCIResortOverview createFromParcel(Parcel source) {
            return new RCIResortOverview(source);
        }

        @Override
        public RCIResortOverview[] newArray(int size) {
            return new RCIResortOverview[size];
        }
    };
}
