/*
 * Maps asset sources to two-letter codes and back; fromString matches codes in any letter case and
 * returns null for null or unknown text, so "fb" gives FACEBOOK.
 */
package com.cyvenor.mobile.android.api.enums;

public enum RCIAssetSource {
    FACEBOOK("FB"), INSTAGRAM("IN"), CAMERA("CR"), PC("PC");

    private final String value;

    RCIAssetSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static RCIAssetSource fromString(String text) {
        if (text != null) {
            for (RCIAssetSource assetSource : RCIAssetSource.values()) {
                if (text.equalsIgnoreCase(assetSource.value)) {
                    return assetSource;
                }
            }
        }
        return null;
    }

}
