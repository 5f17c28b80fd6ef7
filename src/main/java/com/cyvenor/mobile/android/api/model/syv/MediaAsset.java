package com.cyvenor.mobile.android.api.model.syv;

import com.cyvenor.mobile.android.api.enums.RCIAssetSource;
import com.cyvenor.mobile.android.api.enums.RCIAssetType;

import java.io.File;
import java.net.URLConnection;

/**
 * A photo or video that can be added to an album, from the device or a social network. location
 * holds the source code (RCIAssetSource value) and mimeType the asset type code (RCIAssetType
 * value).
 */
public class MediaAsset {

    private String id;
    private String thumbnail;
    private String url;
    private String createdTime;
    private String assetName;
    private String location;
    private String mimeType;

    public MediaAsset() {
    }

    /**
     * A file on the device. Its absolute path is both its url and its id, so the same file always
     * gets the same id. The type comes from the file name: video for a video extension, otherwise
     * image.
     */
    public MediaAsset(File file) {
        this.url = file.getAbsolutePath();
        this.id = this.url;
        this.location = RCIAssetSource.CAMERA.getValue();
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        this.mimeType = contentType != null && contentType.startsWith("video/")
                ? RCIAssetType.VIDEO.getValue() : RCIAssetType.IMAGE.getValue();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
