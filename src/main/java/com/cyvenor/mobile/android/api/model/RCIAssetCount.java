/*
 * Records how many assets of one type exist for a class name and expands that count into image
 * URLs. getImagesUrls joins a base URL taken from an app string resource with the resort name, the
 * asset type code, a two-digit counter and a fixed suffix. All three fields are strings, both in
 * JSON and in the Parcel.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cyvenor.mobile.android.R;
import com.cyvenor.mobile.android.RCIApplication;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Containing related detail images for specific content
 */
public class RCIAssetCount implements Parcelable {
    /**
     * Resolved once, when the class is first loaded, so the application context must already be
     * available at that point.
     */
    private final static String URL_ASSETS = RCIApplication.getAppContext().getString(R.string.url_resort_assets);
    private static final String FORMAT_FILE_COUNTER = "%02d";
    private static final String FILE_EXTENSION = "L.jpg";
    @SerializedName("className")
    private String className;   //name of class
    @SerializedName("atype")
    private String assetType;   //type of asset (I=Image, V=Video, N=Note)
    @SerializedName("acount")
    private String assetCount;  //count of assets for className atype

    public ArrayList<String> getImagesUrls(String resortName) {
        ArrayList<String> urls = new ArrayList<>();
        int max = 0;
        try {
            // A null, non-numeric or out-of-range count throws here and yields an empty list; zero
            // or a negative count skips the loop below and gives the same result.
            max = Integer.parseInt(assetCount);

        } catch (NumberFormatException e) {
            Log.e("RCIAssetCount", "Exception occurs: " + e.getMessage());
            return urls;
        }

        // Counting starts at 1: with count "2", name "ABC" and type "I", the URLs end in
        // ABCI01L.jpg and ABCI02L.jpg; from 100 on, the counter has three digits.
        for (int i = 1; i <= max; i++) {
            String counter = String.format(Locale.US, FORMAT_FILE_COUNTER, i);
            String url = URL_ASSETS + resortName + assetType + counter + FILE_EXTENSION;
            urls.add(url);
        }
        return urls;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(String assetCount) {
        this.assetCount = assetCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.className);
        dest.writeString(this.assetType);
        dest.writeString(this.assetCount);
    }

    public RCIAssetCount() {
    }

    protected RCIAssetCount(Parcel in) {
        this.className = in.readString();
        this.assetType = in.readString();
        this.assetCount = in.readString();
    }

    public static final Parcelable.Creator<RCIAssetCount> CREATOR = new Parcelable.Creator<RCIAssetCount>() {
        public RCIAssetCount createFromParcel(Parcel source) {
            return new RCIAssetCount(source);
        }

        public RCIAssetCount[] newArray(int size) {
            return new RCIAssetCount[size];
        }
    };
}
