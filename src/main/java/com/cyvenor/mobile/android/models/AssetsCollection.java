/*
 * Holds a list of media assets from one source, with a display title chosen from that source when
 * the collection is built.
 */
package com.cyvenor.mobile.android.models;

import com.cyvenor.mobile.android.api.model.syv.MediaAsset;

import java.util.ArrayList;
import java.util.List;

public class AssetsCollection {

    private List<MediaAsset> mAssets = new ArrayList<>();
    private String mTitle;
    private AssetSource mAssetSource;

    public enum AssetSource {
        FACEBOOK("Facebook"),
        INSTAGRAM("Instagram"),
        LOCAL_FILESYSTEM("Device");
        private final String value;

        AssetSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public AssetsCollection(List<MediaAsset> assets, AssetSource assetSource){
        this.mAssets = assets;
        this.mAssetSource = assetSource;

        // The title depends on the source and differs from getValue for LOCAL_FILESYSTEM ("Camera
        // Roll" rather than "Device"). A null source makes this switch throw NullPointerException.
        switch (mAssetSource){
            case FACEBOOK:
                mTitle = "Facebook";
                break;
            case INSTAGRAM:
                mTitle = "Instagram";
                break;
            case LOCAL_FILESYSTEM:
                mTitle = "Camera Roll";
                break;
        }
    }

    public List<MediaAsset> getAssets() {
        return mAssets;
    }

    public void setAssets(List<MediaAsset> mAssets) {
        this.mAssets = mAssets;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public AssetSource getAssetSource() {
        return mAssetSource;
    }

    public void setAssetSource(AssetSource assetSource) {
        this.mAssetSource = assetSource;
    }

    /**
     * Counts one more than the list size whenever the list is non-empty. Three assets give 4,
     * while an empty or null list gives 0.
     */
    public int getAssetsCount() {
        int count = 0;
        if (mAssets != null) {
            count += mAssets.size();
            if (count > 0) count++;
        }
        return count;
    }
}
