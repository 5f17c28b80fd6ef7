package com.cyvenor.mobile.android.api.enums;

/**
 * No codes are attached; each constant's name() is its value.
 */
public enum RCIMemberType {
    /**
     * value "WEEKS"
     */
    WEEKS,
    /**
     * value "POINTS"
     */
    POINTS;
}
