/*
 * Stores PersistedResort rows keyed by String through an ORMLite DAO; each row carries a favourite
 * flag and a compare flag. Removing a resort from one list clears only that flag when the resort
 * is in both lists, and otherwise deletes the row. Each SQLException is logged and turned into
 * false, zero or null, so callers never get the exception.
 */
package com.cyvenor.mobile.android.utils.resort;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvenor.mobile.android.models.PersistedResort;
import com.cyvenor.mobile.android.utils.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class PersistedResortRepository {

    /**
     * Compare-list capacity: isSpaceForCompareResort reports room only while fewer than this many
     * rows have is_comparable set.
     */
    private static final int MAX_COMPARABLE_RESORTS = 3;

    public static final String TAG = PersistedResort.class.getSimpleName();

    private Dao<PersistedResort, String> mPersistedResortDao;


    public PersistedResortRepository(DatabaseHelper databaseHelper) {
        mPersistedResortDao = getPersistedResortDao(databaseHelper);
    }

    /**
     * Fetches the DAO only while the field is null. On SQLException the error is logged and null
     * is returned, so the field stays unset.
     */
    private Dao<PersistedResort, String> getPersistedResortDao(DatabaseHelper databaseHelper) {
        if (mPersistedResortDao == null) {
            try {
                mPersistedResortDao = databaseHelper.getPersistedResortDao();
            } catch (SQLException e) {
                Log.e(TAG, "Unable to load DAO: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return mPersistedResortDao;
    }

    /**
     * Null input returns false with no database call. A resort in both lists keeps its row with
     * only the compare flag cleared; any other resort has its whole row deleted.
     */
    public Boolean deletePersistedResortFromCompareList(PersistedResort persistedResort) {
        if (persistedResort == null) {
            return false;
        }
        if (persistedResort.isAddedToCompareList() && persistedResort.isAddedToFavouritesList()) {
            return markPersistedResortAsComparableAndSave(persistedResort, false);
        } else {
            return deletePersistedResort(persistedResort);
        }
    }

    public Boolean deletePersistedResortFromFavoritesList(PersistedResort persistedResort) {
        if (persistedResort == null) {
            return false;
        }
        if (persistedResort.isAddedToCompareList() && persistedResort.isAddedToFavouritesList()) {
            return markPersistedResortAsFavoriteAndSave(persistedResort, false);
        } else {
            return deletePersistedResort(persistedResort);
        }
    }

    /**
     * Returns null both when no row has this id and when the query fails, so callers cannot tell
     * the two apart.
     */
    public PersistedResort getPersistedResortById(String persistedResortId) {
        PersistedResort persistedResort;
        try {
            persistedResort = mPersistedResortDao.queryForId(persistedResortId);
        } catch (SQLException e) {
            persistedResort = null;
        }
        return persistedResort;
    }

    public long countOfFavoritesPersistedResorts() {
        long count = 0;
        try {
            QueryBuilder<PersistedResort, String> queryBuilder = mPersistedResortDao.queryBuilder();
            // Counts rows whose is_favourite column is true; a failed query leaves 0.
            count = queryBuilder.where().eq("is_favourite", true).countOf();
        } catch (SQLException e) {
            Log.e(TAG, "SQLException: " + e.getMessage());
        }
        return count;
    }

    public long countOfComparePersistedResorts() {
        long count = 0;
        try {
            QueryBuilder<PersistedResort, String> queryBuilder = mPersistedResortDao.queryBuilder();
            count = queryBuilder.where().eq("is_comparable", true).countOf();
        } catch (SQLException e) {
            Log.e(TAG, "SQLException: " + e.getMessage());
        }
        return count;
    }

    /**
     * startPointer is a 1-based page number. Page 2 with 10 per page gives offset 10, which
     * returns rows 11 to 20 ordered by resort_id ascending. The product is computed in int before
     * widening to long. A failure returns null, not an empty list.
     */
    public List<PersistedResort> getFavoritesPersistedResorts(int startPointer, int itemsPerPage) {
        long startIndex = (startPointer - 1) * itemsPerPage;
        long amount = itemsPerPage;
        try {
            QueryBuilder<PersistedResort, String> queryBuilder = mPersistedResortDao.queryBuilder();
            queryBuilder.where().eq("is_favourite", true);
            queryBuilder.orderBy("resort_id", true);
            queryBuilder.offset(startIndex);
            queryBuilder.limit(amount);
            PreparedQuery<PersistedResort> query = queryBuilder.prepare();
            return mPersistedResortDao.query(query);
        } catch (SQLException e) {
            Log.e(TAG, "SQLException: " + e.getMessage());
            return null;
        }
    }

    /**
     * Unlike the favourites query, this one has no ordering or paging, and it returns null on
     * failure.
     */
    public List<PersistedResort> getComparePersistedResorts() {
        try {
            QueryBuilder<PersistedResort, String> queryBuilder = mPersistedResortDao.queryBuilder();
            queryBuilder.where().eq("is_comparable", true);
            PreparedQuery<PersistedResort> query = queryBuilder.prepare();
            return mPersistedResortDao.query(query);
        } catch (SQLException e) {
            Log.e(TAG, "SQLException: " + e.getMessage());
        }
        return null;
    }

    /**
     * The flag is set on the passed object before saving, so if the save fails the object keeps
     * the new state but the row does not.
     */
    public Boolean markPersistedResortAsFavoriteAndSave(PersistedResort persistedResort, Boolean state) {
        persistedResort.setIsAddedToFavouritesList(state);
        return createOrUpdatePersistedResort(persistedResort);
    }

    public Boolean markPersistedResortAsComparableAndSave(PersistedResort persistedResort, Boolean state) {
        persistedResort.setIsAddedToCompareList(state);
        return createOrUpdatePersistedResort(persistedResort);
    }

    /**
     * With 2 compare rows, 2 < 3 gives true; with 3 it gives false. A failed count reads as 0 and
     * so reports space.
     */
    public Boolean isSpaceForCompareResort() {
        return countOfComparePersistedResorts() < MAX_COMPARABLE_RESORTS;
    }

    /**
     * createOrUpdate inserts the row or updates the row with the same id. true only means no
     * exception was thrown.
     */
    public Boolean createOrUpdatePersistedResort(PersistedResort persistedResort) {
        try {
            mPersistedResortDao.createOrUpdate(persistedResort);
        } catch (SQLException e) {
            Log.e(TAG, "SQLException: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Deletes by the object's id. The count of affected rows is ignored, so true is returned even
     * when no row matched.
     */
    public Boolean deletePersistedResort(PersistedResort persistedResort) {
        try {
            mPersistedResortDao.delete(persistedResort);
        } catch (SQLException e) {
            Log.e(TAG, "SQLException: " + e.getMessage());
            return false;
        }
        return true;
    }

}
