/*
 * Models one resort as Gson reads it from the server and carries it between Android components as
 * a Parcelable. Scalar details are plain strings apart from the review count, and the nested lists
 * hold experiences, three kinds of amenities, units, attractions, events and asset counts.
 * getAssetsImagesUrls derives the gallery URLs from the asset counts and the resort id.
 * writeToParcel and the Parcel constructor must stay in lock step: each field is written and read
 * at the same position, so adding, removing or reordering a field means changing both.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A resort as the server sends it, both in search results and as the full detail record. It is
 * also what favourites and the compare list keep, as Gson JSON. Lists start empty, so a reply
 * without a list still gives an empty one.
 */
public class RCIResort implements Parcelable {

    /**
     * Kept as a string; it is the value handed to each asset entry when building gallery URLs.
     */
    @SerializedName("resort_id")
    private String resortId;
    @SerializedName("name")
    private String name;
    @SerializedName("address1")
    private String address1;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    @SerializedName("description")
    private String description;
    @SerializedName("phone")
    private String phone;
    @SerializedName("website")
    private String website;
    @SerializedName("category")
    private String category;
    @SerializedName("detail_img_url")
    private String detailImgUrl;
    @SerializedName("strata_img")
    private String strataImg;
    @SerializedName("all_inclusive")
    private String allInclusive;
    @SerializedName("ta_rating")
    private String taRating;
    @SerializedName("ta_url")
    private String taUrl;
    /**
     * A primitive, so a reply without this key leaves it at 0 rather than null.
     */
    @SerializedName("ta_count")
    private int taCount;
    /**
     * Numeric text, e.g. "25.7617"; the landing screen parses it as a double.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Check-in and check-out values are kept as the server's text; nothing here parses them.
     */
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
     * The Parcel constructor overwrites these initial empty lists with the ones it reads back.
     */
    @SerializedName("experiences")
    private List<RCIExperience> experiences = new ArrayList<>();
    @SerializedName("site_amenities")
    private List<RCIResortAmenity> siteAmenities = new ArrayList<>();
    @SerializedName("unit_amenities")
    private List<RCIResortAmenity> unitAmenities = new ArrayList<>();
    @SerializedName("misc_amenities")
    private List<RCIResortAmenity> miscAmenities = new ArrayList<>();
    @SerializedName("units")
    private List<RCIResortUnit> units = new ArrayList<>();
    @SerializedName("attractions")
    private List<RCIAttraction> attractions = new ArrayList<>();
    @SerializedName("events")
    private List<RCIEvent> events = new ArrayList<>();
    @SerializedName("assets")
    private List<RCIAssetCount> assets = new ArrayList<>();

    /**
     * Running this constructor is what applies the field initializers, so a resort built through
     * it starts with the empty lists declared above.
     */
    public RCIResort() {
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

    public String getCategory() {
        return category;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    public String getStrataImg() {
        return strataImg;
    }

    public String getAllInclusive() {
        return allInclusive;
    }

    public String getTaRating() {
        return taRating;
    }

    public String getTaUrl() {
        return taUrl;
    }

    public int getTaCount() {
        return taCount;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCheckinStr() {
        return checkinStr;
    }

    public String getCheckinDays() {
        return checkinDays;
    }

    public String getCheckinTime() {
        return checkinTime;
    }

    public String getCheckoutTime() {
        return checkoutTime;
    }

    public String getAirport() {
        return airport;
    }

    public String getDistance() {
        return distance;
    }

    public String getDirections() {
        return directions;
    }

    /**
     * Returns the field itself, not a copy, as do the list getters that follow, so a caller's
     * edits show in this resort and in what it later parcels.
     */
    public List<RCIExperience> getExperiences() {
        return experiences;
    }

    public List<RCIResortAmenity> getSiteAmenities() {
        return siteAmenities;
    }

    public List<RCIResortAmenity> getUnitAmenities() {
        return unitAmenities;
    }

    public List<RCIResortAmenity> getMiscAmenities() {
        return miscAmenities;
    }

    public List<RCIResortUnit> getUnits() {
        return units;
    }

    public List<RCIAttraction> getAttractions() {
        return attractions;
    }

    public List<RCIEvent> getEvents() {
        return events;
    }

    /**
     * Gallery image URLs: for each asset count entry, its numbered images for this resort.
     */
    public ArrayList<String> getAssetsImagesUrls() {
        // Builds a fresh list on each call, so changes to it do not touch the resort. URLs come
        // grouped by asset entry in list order: with two entries giving three and two URLs, the
        // result holds five, the first entry's three first.
        ArrayList<String> urls = new ArrayList<>();
        // An empty asset list gives an empty result, not null.
        for (RCIAssetCount asset : assets) {
            // The resort id is passed to each entry, which returns that entry's URLs for this
            // resort.
            urls.addAll(asset.getImagesUrls(resortId));
        }
        return urls;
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
        dest.writeString(this.category);
        dest.writeString(this.detailImgUrl);
        dest.writeString(this.strataImg);
        dest.writeString(this.allInclusive);
        dest.writeString(this.taRating);
        dest.writeString(this.taUrl);
        // The review count goes as an int between the strings; the constructor must read it with
        // readInt at the same point.
        dest.writeInt(this.taCount);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.checkinStr);
        dest.writeString(this.checkinDays);
        dest.writeString(this.checkinTime);
        dest.writeString(this.checkoutTime);
        dest.writeString(this.airport);
        dest.writeString(this.distance);
        dest.writeString(this.directions);
        // Each list is written with writeTypedList, which stores its size (or -1 for a null list)
        // and then each element's own parcel data; the matching createTypedArrayList call rebuilds
        // it with the element type's CREATOR.
        dest.writeTypedList(this.experiences);
        // The three amenity lists share one element type, so only their order tells them apart on
        // the way back.
        dest.writeTypedList(this.siteAmenities);
        dest.writeTypedList(this.unitAmenities);
        dest.writeTypedList(this.miscAmenities);
        dest.writeTypedList(this.units);
        dest.writeTypedList(this.attractions);
        dest.writeTypedList(this.events);
        dest.writeTypedList(this.assets);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a parcel holds no field names,
     * so one step out of line shifts every later value into the wrong field.
     */
    protected RCIResort(Parcel in) {
        this.resortId = in.readString();
        this.name = in.readString();
        this.address1 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.country = in.readString();
        this.description = in.readString();
        this.phone = in.readString();
        this.website = in.readString();
        this.category = in.readString();
        this.detailImgUrl = in.readString();
        this.strataImg = in.readString();
        this.allInclusive = in.readString();
        this.taRating = in.readString();
        this.taUrl = in.readString();
        this.taCount = in.readInt();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.checkinStr = in.readString();
        this.checkinDays = in.readString();
        this.checkinTime = in.readString();
        this.checkoutTime = in.readString();
        this.airport = in.readString();
        this.distance = in.readString();
        this.directions = in.readString();
        // createTypedArrayList returns a new ArrayList, or null where a null list was written, so
        // after unparcelling the lists are no longer shared with the original resort's.
        this.experiences = in.createTypedArrayList(RCIExperience.CREATOR);
        this.siteAmenities = in.createTypedArrayList(RCIResortAmenity.CREATOR);
        this.unitAmenities = in.createTypedArrayList(RCIResortAmenity.CREATOR);
        this.miscAmenities = in.createTypedArrayList(RCIResortAmenity.CREATOR);
        this.units = in.createTypedArrayList(RCIResortUnit.CREATOR);
        this.attractions = in.createTypedArrayList(RCIAttraction.CREATOR);
        this.events = in.createTypedArrayList(RCIEvent.CREATOR);
        this.assets = in.createTypedArrayList(RCIAssetCount.CREATOR);
    }

    /**
     * Rebuilds a resort from a parcel through the protected constructor; newArray supports typed
     * array reads of resorts.
     */
    public static final Parcelable.Creator<RCIResort> CREATOR = new Parcelable.Creator<RCIResort>() {
        @Override
        public RCIResort createFromParcel(Parcel source) {
            return new RCIResort(source);
        }

        @Override
        public RCIResort[] newArray(int size) {
            return new RCIResort[size];
        }
    };
}
