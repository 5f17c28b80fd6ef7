/*
 * An ORMLite row that stores a resort under its id, along with favourite and compare flags. The
 * full resort is kept as JSON text in one column. setResort serializes it through Json.toString,
 * and getResort parses that text again on every call.
 */
package com.cyvenor.mobile.android.models;

import android.util.Log;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvenor.mobile.android.api.model.RCIResort;
import com.cyvenor.mobile.android.utils.Json;

@DatabaseTable(tableName = "persisted_resort")
public class PersistedResort {

    private static final String TAG = "PersistedResort";

    public static final String NAME_FIELD_ID = "resort_id";
    public static final String NAME_FIELD_ADDED_TO_FAVOURITES_LIST = "is_favourite";
    public static final String NAME_FIELD_ADDED_TO_COMPARE_LIST = "is_comparable";

    /**
     * resort_id is the primary key, so two objects with the same id map to the same row.
     */
    @DatabaseField(columnName = NAME_FIELD_ID, id = true)
    private String resortId;

    /**
     * The flags are boxed Booleans, so either can be null, and any caller that unboxes them must
     * allow for that.
     */
    @DatabaseField(columnName = NAME_FIELD_ADDED_TO_FAVOURITES_LIST)
    private Boolean isAddedToFavouritesList;

    @DatabaseField(columnName = NAME_FIELD_ADDED_TO_COMPARE_LIST)
    private Boolean isAddedToCompareList;

    @DatabaseField
    private String serializedResort;

    /**
     * ORMLite uses this no-arg constructor to build objects when it reads rows.
     */
    PersistedResort(){

    }

    /**
     * resort must be non-null here, because its id is read before setResort's null check runs.
     */
    public PersistedResort(RCIResort resort, Boolean favourite, Boolean comparable){
        setResortId(resort.getResortId());
        setIsAddedToFavouritesList(favourite);
        setIsAddedToCompareList(comparable);
        setResort(resort);
    }

    public void setResort(RCIResort resort) {
        // Passing a null resort leaves any earlier serialized text in place rather than clearing
        // it.
        if (resort != null) {
            this.serializedResort = Json.toString(resort);
        }
    }

    public RCIResort getResort() {
        if (this.serializedResort != null) {
            // A parse failure is logged at debug level and returns null, the same result as when
            // nothing was stored.
            try {
                return Json.fromJson(this.serializedResort, RCIResort.class);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        }
        return null;
    }

    public String getResortId() {
        return resortId;
    }

    public void setResortId(String resortId) {
        this.resortId = resortId;
    }

    public Boolean isAddedToFavouritesList() {
        return isAddedToFavouritesList;
    }

    public void setIsAddedToFavouritesList(Boolean isAddedToFavouritesList) {
        this.isAddedToFavouritesList = isAddedToFavouritesList;
    }

    public Boolean isAddedToCompareList() {
        return isAddedToCompareList;
    }

    public void setIsAddedToCompareList(Boolean isAddedToCompareList) {
        this.isAddedToCompareList = isAddedToCompareList;
    }


}
