/*
 * Opens the app's SQLite database through OrmLite and keeps one shared helper in a static field.
 * initialize must run before getInstance returns anything but null; it gets the helper from
 * OpenHelperManager. Table DAOs are created on first use and cached per helper. On a version
 * change both tables are dropped and recreated, so stored rows are lost. close releases the shared
 * helper once.
 */
package com.cyvenor.mobile.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cyvenor.mobile.android.api.model.syv.SYVAlbumAsset;
import com.cyvenor.mobile.android.models.PersistedResort;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "travelrci.db";
    private Dao<PersistedResort, String> mPersistedResortDao;
    private Dao<SYVAlbumAsset, String> mPersistedAlbumAssetDao;

    /**
     * Null until initialize runs, and null again after the shared helper is closed.
     */
    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance() {
        return instance;
    }

    static synchronized void setInstance(DatabaseHelper helper) {
        instance = helper;
    }

    public static synchronized void initialize(Context context) {
        setInstance(OpenHelperManager.getHelper(context, DatabaseHelper.class));
    }


    /**
     * Created on the first call and cached; close clears this cache.
     */
    public Dao<PersistedResort, String> getPersistedResortDao() throws SQLException {
        if (mPersistedResortDao == null) {
            mPersistedResortDao = getDao(PersistedResort.class);
        }
        return mPersistedResortDao;
    }

    public Dao<SYVAlbumAsset, String> getPersistedAlbumAssetDao() throws SQLException {
        if (mPersistedAlbumAssetDao == null) {
            mPersistedAlbumAssetDao = getDao(SYVAlbumAsset.class);
        }
        return mPersistedAlbumAssetDao;
    }

    /**
     * A table creation failure is logged rather than thrown, so the caller gets no error.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, PersistedResort.class);
            TableUtils.createTable(connectionSource, SYVAlbumAsset.class);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to create datbases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Drops both tables, losing their rows, and then recreates them through onCreate; the true
        // flag ignores errors, so a missing table does not stop the drop.
        try {
            TableUtils.dropTable(connectionSource, PersistedResort.class, true);
            TableUtils.dropTable(connectionSource, SYVAlbumAsset.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(TAG, "Unable to upgrade database from version " + oldVersion + " to new "
                    + newVersion, e);
        }
    }

    @Override
    public void close() {
        super.close();
        // Only the helper registered as the shared instance clears it and releases the manager's
        // reference; any other helper just closes its connection.
        if (getInstance() == this) {
            // releaseHelper closes the helper again when the count reaches zero: release only once
            setInstance(null);
            OpenHelperManager.releaseHelper();
        }
        mPersistedResortDao = null;

    }
}
