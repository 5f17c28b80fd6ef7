/*
 * Tracks a page number and a page size for paged requests, starting at page 1 with 20 items unless
 * told otherwise. Callers move forward with incPage; nothing here bounds either value.
 */
package com.cyvenor.mobile.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object used to create and execute a page to the API given a limit.
 */
public class RCIPage implements Parcelable {

    public static final int PAGE_FIRST = 1;

    public static final int DEFAULT_PAGE_LIMIT = 20;

    private int limit;
    private int page;

    /**
     * Only the size is chosen here; paging starts at PAGE_FIRST.
     */
    public RCIPage(int limit) {
        this(limit, PAGE_FIRST);
    }

    public RCIPage() {
        this(DEFAULT_PAGE_LIMIT, PAGE_FIRST);
    }

    public RCIPage(int limit, int page) {
        this.limit = limit;
        this.page = page;
    }

    /**
     * Advances by one, so a fresh page goes 1, 2, 3 on successive calls.
     */
    public void incPage() {
        page++;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Limit first, then page, the same order in which the Parcel constructor reads them.
        dest.writeInt(this.limit);
        dest.writeInt(this.page);
    }

    protected RCIPage(Parcel in) {
        this.limit = in.readInt();
        this.page = in.readInt();
    }

    public static final Creator<RCIPage> CREATOR = new Creator<RCIPage>() {
        @Override
        public RCIPage createFromParcel(Parcel source) {
            return new RCIPage(source);
        }

        @Override
        public RCIPage[] newArray(int size) {
            return new RCIPage[size];
        }
    };
}
