/*
 * Maps asset kinds to one-letter codes and back; fromString compares in any letter case, so "v"
 * gives VIDEO, and returns null when text is null or matches no code.
 */
package com.cyvenor.mobile.android.api.enums;

/**
 * V - Video, I - Image, N - Note
 */
public enum RCIAssetType {
    VIDEO("V"), IMAGE("I"), NOTE("N");

    private final String value;

    RCIAssetType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static RCIAssetType fromString(String text) {
        if (text != null) {
            for (RCIAssetType assetType : RCIAssetType.values()) {
                if (text.equalsIgnoreCase(assetType.value)) {
                    return assetType;
                }
            }
        }
        return null;
    }

}
