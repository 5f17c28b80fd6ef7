package com.cyvenor.mobile.android.utils.resort.comparator;

/**
 * The amenity sections of the compare table. The title is the section header text, and it also
 * tells the sections apart.
 */
public enum AmenitiesType {
    ON_SITE_AMENITIES("On-site amenities"),
    OFF_SITE_AMENITIES("Off-site amenities"),
    UNIT_AMENITIES("Unit amenities");

    private final String mTitle;

    AmenitiesType(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
