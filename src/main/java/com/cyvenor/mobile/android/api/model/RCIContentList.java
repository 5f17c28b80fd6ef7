package com.cyvenor.mobile.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of content items read from the reply root, with the total count of items the server
 * holds for that content type.
 */
public class RCIContentList<T> {

    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<T> items;

    /**
     * Wraps a list that is already complete, so the total is its size.
     */
    public RCIContentList(List<T> items) {
        this.items = items;
        this.total = items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }
}
