/*
 * Models a resort's details: an id and name, check-in and check-out strings, airport, distance and
 * directions text, three amenity lists and a unit list. Gson fills them from the annotated keys,
 * and a Parcel carries them across. The Parcel constructor reads exactly what writeToParcel
 * writes, in the same order, which is not the field declaration order: checkinStr comes after
 * units. Lists use writeList and readList, so each element is tagged with its class and a list
 * written as null comes back empty.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RCIResortDetail implements Parcelable {

    @SerializedName("resort_id")
    private String resortId;
    @SerializedName("name")
    private String name;
    @SerializedName("checkin_str")
    private String checkinStr;
    @SerializedName("checkin_days")
    private String checkinDays;
    @SerializedName("checkin_time")
    private String checkinTime;
    @SerializedName("checkout_time")
    private String checkoutTime;
    @SerializedName("airport")
    private String airport;
    @SerializedName("distance")
    private String distance;
    @SerializedName("directions")
    private String directions;
    /**
     * These empty-list initializers run only when a constructor of this class runs. The class has
     * no no-arg constructor, so Gson builds it without one, and a missing amenity or units key
     * leaves the field null, not empty.
     */
    @SerializedName("site_amenities")
    private List<RCIResortAmenity> siteAmenities = new ArrayList<>();
    @SerializedName("unit_amenities")
    private List<RCIResortAmenity> unitAmenities = new ArrayList<>();
    @SerializedName("misc_amenities")
    private List<RCIResortAmenity> miscAmenities = new ArrayList<>();
    @SerializedName("units")
    private List<RCIResortUnit> units = new ArrayList<>();

    /**
     * Reads in the writer's order: eight strings from resortId to directions, then units, then
     * checkinStr, then the site, unit and misc amenity lists. Reading checkinStr before units
     * would misread that field and everything after it.
     */
    protected RCIResortDetail(Parcel in) {
        this.resortId = in.readString();
        this.name = in.readString();
        this.checkinDays = in.readString();
        this.checkinTime = in.readString();
        this.checkoutTime = in.readString();
        this.airport = in.readString();
        this.distance = in.readString();
        this.directions = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is made first. If the
        // writer saw a null list, writeList stored length -1, nothing is appended, and the field
        // ends up empty rather than null.
        this.units = new ArrayList<RCIResortUnit>();
        in.readList(this.units, RCIResortUnit.class.getClassLoader());
        this.checkinStr = in.readString();
        this.siteAmenities = new ArrayList<RCIResortAmenity>();
        in.readList(this.siteAmenities, RCIResortAmenity.class.getClassLoader());
        this.unitAmenities = new ArrayList<RCIResortAmenity>();
        in.readList(this.unitAmenities, RCIResortAmenity.class.getClassLoader());
        this.miscAmenities = new ArrayList<RCIResortAmenity>();
        in.readList(this.miscAmenities, RCIResortAmenity.class.getClassLoader());
    }

    /**
     * The parameters put checkinStr before checkinDays, unlike the parcel order. The lists are
     * stored as the references passed in, so later changes by the caller show through, and a null
     * list stays null until a parcel round trip turns it empty.
     */
    public RCIResortDetail(String resortId, String name, String checkinStr, String checkinDays, String checkinTime,
                           String checkoutTime, String airport, String distance, String directions, List<RCIResortAmenity> siteAmenities,
                           List<RCIResortAmenity> unitAmenities, List<RCIResortAmenity> miscAmenities, List<RCIResortUnit> units) {
        this.resortId = resortId;
        this.name = name;
        this.checkinStr = checkinStr;
        this.checkinDays = checkinDays;
        this.checkinTime = checkinTime;
        this.checkoutTime = checkoutTime;
        this.airport = airport;
        this.distance = distance;
        this.directions = directions;
        this.siteAmenities = siteAmenities;
        this.unitAmenities = unitAmenities;
        this.miscAmenities = miscAmenities;
        this.units = units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resortId);
        dest.writeString(this.name);
        dest.writeString(this.checkinDays);
        dest.writeString(this.checkinTime);
        dest.writeString(this.checkoutTime);
        dest.writeString(this.airport);
        dest.writeString(this.distance);
        dest.writeString(this.directions);
        // writeList writes each element with writeValue, which records its class name. readList
        // then rebuilds each element with the RCIResortUnit or RCIResortAmenity class loader that
        // the constructor passes.
        dest.writeList(this.units);
        dest.writeString(this.checkinStr);
        dest.writeList(this.siteAmenities);
        dest.writeList(this.unitAmenities);
        dest.writeList(this.miscAmenities);
    }

    public static final Parcelable.Creator<RCIResortDetail> CREATOR = new Parcelable.Creator<RCIResortDetail>() {
        @Override
        public RCIResortDetail createFromParcel(Parcel source) {
            return new RCIResortDetail(source);
        }

        @Override
        public RCIResortDetail[] newArray(int size) {
            return new RCIResortDetail[size];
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

    public String getCheckinStr() {
        return checkinStr;
    }

    public void setCheckinStr(String checkinStr) {
        this.checkinStr = checkinStr;
    }

    public String getCheckinDays() {
        return checkinDays;
    }

    public void setCheckinDays(String checkinDays) {
        this.checkinDays = checkinDays;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public void setCheckinTime(String checkinTime) {
        this.checkinTime = checkinTime;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    public String getAirport() {
        return airport;
    }

    public void setAirport(String airport) {
        this.airport = airport;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public List<RCIResortAmenity> getSiteAmenities() {
        return siteAmenities;
    }

    /**
     * Stores the given reference. A null set here is written to a parcel as length -1 and read
     * back as an empty list.
     */
    public void setSiteAmenities(List<RCIResortAmenity> siteAmenities) {
        this.siteAmenities = siteAmenities;
    }

    public List<RCIResortAmenity> getUnitAmenities() {
        return unitAmenities;
    }

    public void setUnitAmenities(List<RCIResortAmenity> unitAmenities) {
        this.unitAmenities = unitAmenities;
    }

    public List<RCIResortAmenity> getMiscAmenities() {
        return miscAmenities;
    }

    public void setMiscAmenities(List<RCIResortAmenity> miscAmenities) {
        this.miscAmenities = miscAmenities;
    }

    public List<RCIResortUnit> getUnits() {
        return units;
    }

    public void setUnits(List<RCIResortUnit> units) {
        this.units = units;
    }
}
