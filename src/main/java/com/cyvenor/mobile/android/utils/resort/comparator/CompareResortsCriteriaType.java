/*
 * Defines the rows of the resort comparison table. Each constant pairs a title string resource and
 * a row view type with a child title, child value and child view type for the resort's cell. The
 * child fields are mutable state on the enum singletons, so they are shared across the whole
 * process. setValues fills them from one RCIResort; until it runs, the child title and value hold
 * placeholder text.
 */
package com.cyvenor.mobile.android.utils.resort.comparator;

import android.text.TextUtils;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.api.model.RCIResort;

/**
 * Represents the available types of comparison criteria
 */
public enum CompareResortsCriteriaType {
    MAKE_RESERVATION(R.string.compare_make_reservation, CompareViewType.VIEW_AMENITY_CRITERIA, "default value", "default value", CompareViewType.VIEW_CHECK_AVAILABILITY_BTN),
    RESORT(R.string.compare_field_resort, CompareViewType.VIEW_HEADER, "default value", "default value", CompareViewType.VIEW_RESORT_TITLE),
    REMOVE_RESORT(R.string.compare_field_remove_item, CompareViewType.VIEW_AMENITY_CRITERIA, "default value", "default value", CompareViewType.VIEW_REMOVE_ITEM),
    RATING(R.string.compare_field_rating, CompareViewType.VIEW_AMENITY_CRITERIA, "default value", "default value", CompareViewType.VIEW_RATING),
    RCI_AWARDS(R.string.compare_field_rci_awards, CompareViewType.VIEW_AMENITY_CRITERIA, "default value", "default value", CompareViewType.VIEW_RCI_AWARDS),
    ALL_INCLUSIVE(R.string.compare_field_all_inclusive, CompareViewType.VIEW_AMENITY_CRITERIA, "default value", "default value", CompareViewType.VIEW_ALL_INCLUSIVE),
    CHECK_IN(R.string.compare_field_checkin_days, CompareViewType.VIEW_AMENITY_CRITERIA, "default value", "default value", CompareViewType.VIEW_CHECK_IN);

    private static final String COMMA = ", ";

    /**
     * Equals the literal that each constant passes as its initial child title and child value.
     */
    private static final String DEFAULT_CHILD_VALUE = "default value";
    private int mTitle;
    private CompareViewType mViewType;
    private String mChildValue;
    private String mChildTitle;
    private CompareViewType mChildViewType;

    /**
     * childTitle comes before childValue here, although mChildValue is assigned first. Every
     * constant passes the same placeholder to both, and any new constant must keep this order.
     */
    CompareResortsCriteriaType(int title, CompareViewType viewtype, String childTitle, String childValue, CompareViewType childViewType) {
        this.mTitle = title;
        this.mChildValue = childValue;
        this.mChildTitle = childTitle;
        this.mChildViewType = childViewType;
        this.mViewType = viewtype;
    }

    public int getTitle() {
        return mTitle;
    }

    /**
     * Changes the title for every user of this constant, because each enum constant is a single
     * shared instance.
     */
    public void setTitle(int title) {
        this.mTitle = title;
    }

    public CompareViewType getViewType() {
        return mViewType;
    }

    public String getChildValue() {
        return mChildValue;
    }

    public void setChildValue(String pChildValue) {
        this.mChildValue = pChildValue;
    }

    public CompareViewType getChildViewType() {
        return mChildViewType;
    }

    public String getChildTitle() {
        return mChildTitle;
    }

    public void setChildTitle(String pChildTitle) {
        this.mChildTitle = pChildTitle;
    }

    /**
     * Writes to all constants whichever one it is called on, so any receiver gives the same
     * result. Three rows get the resort id as child value, and only RESORT also gets a child
     * title. The rest take the TA url, the strata image and the all-inclusive value. A later call
     * overwrites all of them, so read the values before setting another resort.
     */
    public void setValues(RCIResort pRCIResort) {
        MAKE_RESERVATION.setChildValue(pRCIResort.getResortId());
        RESORT.setChildTitle(pRCIResort.getName());
        RESORT.setChildValue(pRCIResort.getResortId());
        REMOVE_RESORT.setChildValue(pRCIResort.getResortId());
        RATING.setChildValue(pRCIResort.getTaUrl());
        RCI_AWARDS.setChildValue(pRCIResort.getStrataImg());
        ALL_INCLUSIVE.setChildValue(pRCIResort.getAllInclusive());
        // Both parts present join with ", ", so "Saturday" and "16:00" give "Saturday, 16:00". If
        // only one part is present, that part is used. If neither is, CHECK_IN is left empty.
        if (!TextUtils.isEmpty(pRCIResort.getCheckinStr()) && !TextUtils.isEmpty(pRCIResort.getCheckinTime())) {
            CHECK_IN.setChildValue(pRCIResort.getCheckinStr() + COMMA + pRCIResort.getCheckinTime());
        } else {
            if (!TextUtils.isEmpty(pRCIResort.getCheckinStr())) {
                CHECK_IN.setChildValue(pRCIResort.getCheckinStr());
            } else if (!TextUtils.isEmpty(pRCIResort.getCheckinTime())) {
                CHECK_IN.setChildValue(pRCIResort.getCheckinTime());
            } else {
                CHECK_IN.setChildValue("");
            }
        }
    }
}
