/*
 * Maps each kind of comparison cell to a layout resource to inflate and the BaseCompareViewHolder
 * subclass that binds it. CompareResortsCriteriaType uses these constants for both its row view
 * type and its child view type. A new cell kind therefore needs a constant here with its layout
 * and holder.
 */
package com.cyvenor.mobile.android.utils.resort.comparator;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.views.adapters.viewholders.BaseCompareViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CheckAvailabilityViewholder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareAddResortViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareAllInclusiveViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareAmenityAvailabilityViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareCheckinViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareCriteriaFieldViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareHeaderViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareRCIAwardsViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareRatingViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareRemoveItemViewHolder;
import com.cyvenor.mobile.android.views.adapters.viewholders.compare.CompareResortTitleViewHolder;

/**
 * Represents types of layouts use for holding resort value for compare criteria types
 */
public enum CompareViewType {

    VIEW_HEADER(R.layout.layout_compare_group_header, CompareHeaderViewHolder.class),
    VIEW_RESORT_TITLE(R.layout.layout_compare_resort_title_header, CompareResortTitleViewHolder.class),
    VIEW_ADD_RESORT(R.layout.layout_compare_add_resort_btn, CompareAddResortViewHolder.class),
    VIEW_CHECK_AVAILABILITY_BTN(R.layout.layout_compare_check_availability_btn, CheckAvailabilityViewholder.class),
    VIEW_REMOVE_ITEM(R.layout.layout_compare_remove_item, CompareRemoveItemViewHolder.class),
    VIEW_RATING(R.layout.layout_compare_rating, CompareRatingViewHolder.class),
    VIEW_RCI_AWARDS(R.layout.layout_compare_rci_awards, CompareRCIAwardsViewHolder.class),
    VIEW_ALL_INCLUSIVE(R.layout.layout_compare_all_inclusive, CompareAllInclusiveViewHolder.class),
    VIEW_CHECK_IN(R.layout.layout_compare_checkin_days, CompareCheckinViewHolder.class),
    VIEW_AMENITY_AVAILABLE(R.layout.layout_compare_availability_icon, CompareAmenityAvailabilityViewHolder.class),
    VIEW_AMENITY_CRITERIA(R.layout.layout_compare_criteria_field, CompareCriteriaFieldViewHolder.class);

    /**
     * Layout id returned by getResource; it is set once in the constructor.
     */
    private int mResourceId;
    /**
     * Holds the holder class, not an instance; the bounded wildcard accepts only
     * BaseCompareViewHolder subclasses.
     */
    private Class<? extends BaseCompareViewHolder> mViewholder;

    /**
     * Both arguments are stored as given, with no null check.
     */
    CompareViewType(int resourceId, Class<? extends BaseCompareViewHolder> pViewholder) {
        this.mResourceId = resourceId;
        this.mViewholder = pViewholder;
    }

    /**
     * Returns the layout id paired with this constant, such as R.layout.layout_compare_rating for
     * VIEW_RATING.
     */
    public int getResource() {
        return mResourceId;
    }

    /**
     * The holder class, which callers instantiate through its (View) constructor.
     */
    public Class<? extends BaseCompareViewHolder> getViewholder() {
        return mViewholder;
    }


}
