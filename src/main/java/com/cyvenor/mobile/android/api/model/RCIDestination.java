package com.cyvenor.mobile.android.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A place an album can be located at: the name shown to the user and the resort it stands for.
 */
public class RCIDestination {

    @SerializedName("name")
    private String name;
    @SerializedName("resort")
    private String resort;

    public String getName() {
        return name;
    }

    public String getResort() {
        return resort;
    }

    /**
     * The name, as list adapters show it.
     */
    @Override
    public String toString() {
        return name;
    }
}
