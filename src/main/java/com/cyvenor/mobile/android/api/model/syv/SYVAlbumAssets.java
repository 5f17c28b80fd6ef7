/*
 * Pairs one SYVAlbum with a list of SYVAlbumAsset entries as a serializable holder; setAssets
 * keeps the reference it is given rather than copying the list.
 */
package com.cyvenor.mobile.android.api.model.syv;

import java.io.Serializable;
import java.util.List;

public class SYVAlbumAssets implements Serializable {

    private SYVAlbum album;
    private List<SYVAlbumAsset> assets;

    public SYVAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SYVAlbum album) {
        this.album = album;
    }

    public List<SYVAlbumAsset> getAssets() {
        return assets;
    }

    public void setAssets(List<SYVAlbumAsset> assets) {
        this.assets = assets;
    }
}
