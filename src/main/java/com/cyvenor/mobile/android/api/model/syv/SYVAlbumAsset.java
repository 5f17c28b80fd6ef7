/*
 * Describes one album item in two forms: the full object handled in memory, and a row of the
 * persisted_album_asset table that keeps only uid, album, uri, source and type. The row key is the
 * asset path, so the table holds at most one row per path. Fields without @DatabaseField are not
 * stored, so they stay null on an instance read back from the table.
 */
package com.cyvenor.mobile.android.api.model.syv;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;

import java.io.Serializable;

/**
 * One photo, video or note of an album. Assets whose upload failed wait in the local queue table;
 * those rows are keyed by the asset path ("uri"), since they have no server id yet.
 */
@DatabaseTable(tableName = "persisted_album_asset")
public class SYVAlbumAsset implements Serializable {

    /**
     * Not a column, so a queued row never keeps a server id and getId returns null for it after it
     * is read back.
     */
    private String id;
    @DatabaseField
    private String uid;
    @DatabaseField
    private String album;
    /**
     * Primary key of the table: two assets with the same path map to the same row.
     */
    @DatabaseField(columnName = "uri", id = true)
    private String assetPath;
    /**
     * ORMLite stores enum fields by constant name unless told otherwise, so renaming a constant
     * leaves old rows unreadable.
     */
    @DatabaseField
    private RCIAssetSource source;
    @DatabaseField
    private RCIAssetType type;
    /**
     * Neither these four fields nor id are stored, so they are lost once an asset passes through
     * the queue table.
     */
    private String title;
    private String name;
    private String description;
    private String thumbnail;

    /**
     * ORMLite and Gson build instances through this constructor.
     */
    public SYVAlbumAsset() {
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public RCIAssetSource getSource() {
        return source;
    }

    public void setSource(RCIAssetSource source) {
        this.source = source;
    }

    public RCIAssetType getType() {
        return type;
    }

    public void setType(RCIAssetType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
