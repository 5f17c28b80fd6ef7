/*
 * Stores album assets in the local database through the helper's DAO. It can delete by URI, insert
 * or update, and read all rows. The DAO is fetched once in the constructor. SQL errors are caught:
 * writes report them by returning false, and a failed read returns null.
 */
package com.cyvenor.mobile.android.utils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;

import java.sql.SQLException;
import java.util.List;

public class PersistedSyvAlbum {

    private Dao<SYVAlbumAsset, String> mPersistedAlbumAssetDao;

    public PersistedSyvAlbum(DatabaseHelper helper) {
        mPersistedAlbumAssetDao = getPersistedAlbumAssetDao(helper);
    }

    private Dao<SYVAlbumAsset, String> getPersistedAlbumAssetDao(DatabaseHelper helper) {
        // If the helper cannot create the DAO, the error is printed and the field stays null.
        if (mPersistedAlbumAssetDao == null) {
            try {
                mPersistedAlbumAssetDao = helper.getPersistedAlbumAssetDao();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mPersistedAlbumAssetDao;
    }

    public Boolean deletePersistedAlbumAsset(String assetPath) {
        try {
            DeleteBuilder<SYVAlbumAsset, String> deleteBuilder = mPersistedAlbumAssetDao.deleteBuilder();
            // Matches rows whose uri column equals the path; a path that matches no rows still
            // returns true.
            deleteBuilder.where().eq("uri", assetPath);
            PreparedDelete<SYVAlbumAsset> preparedQuery = deleteBuilder.prepare();
            mPersistedAlbumAssetDao.delete(preparedQuery);
        } catch (SQLException e) {
            return false;
        }
        return true;
    }

    public Boolean createOrUpdatePersistedAlbumAsset(SYVAlbumAsset asset) {
        try {

            // Inserts the asset when no row has its id, and updates that row otherwise.
            mPersistedAlbumAssetDao.createOrUpdate(asset);
        } catch (SQLException e) {
            return false;
        }
        return true;
    }

    public List<SYVAlbumAsset> getPersistedAlbumAssets() {

        try {
            PreparedQuery<SYVAlbumAsset> preparedQuery = mPersistedAlbumAssetDao.queryBuilder().prepare();
            return mPersistedAlbumAssetDao.query(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }

    }
}
