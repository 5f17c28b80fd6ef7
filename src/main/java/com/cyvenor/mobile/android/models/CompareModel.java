/*
 * Pairs a key title and a value string with a CompareViewType, and defines equality and hashing
 * over all three fields.
 */
package com.cyvenor.mobile.android.models;

import com.cyvenor.mobile.android.utils.resort.comparator.CompareViewType;

public class CompareModel {
    private String mKeyTitle;
    private String mValue;
    private CompareViewType mViewType;

    public CompareModel() {
    }

    public CompareModel(String keyTitle, String value, CompareViewType viewType) {
        this.mKeyTitle = keyTitle;
        this.mValue = value;
        this.mViewType = viewType;
    }

    public String getKeyTitle() {
        return mKeyTitle;
    }

    public void setKeyTitle(String keyTitle) {
        this.mKeyTitle = keyTitle;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public CompareViewType getViewType() {
        return mViewType;
    }

    public void setViewType(CompareViewType viewType) {
        this.mViewType = viewType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CompareModel item = (CompareModel) o;

        // mKeyTitle and mValue must be non-null on this object, or equals throws
        // NullPointerException. A null field on the other object just compares unequal.
        if (!mKeyTitle.equals(item.mKeyTitle)) {
            return false;
        }
        if (!mValue.equals(item.mValue)) {
            return false;
        }

        // View types are compared by reference with != rather than with equals.
        return !(mViewType != item.mViewType);

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, using the multiplier 31. Any null field
        // throws, so an object built with the no-arg constructor cannot be hashed until all three
        // setters have run.
        int result = mKeyTitle.hashCode();
        result = 31 * result + mValue.hashCode();
        result = 31 * result + mViewType.hashCode();
        return result;
    }
}
