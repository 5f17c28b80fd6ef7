/*
 * Distinguishes whether content comes from a destination or an experience.
 */
package com.cyvenor.mobile.android.api.enums;

public enum  RCISourceContentType {
    DESTINATION,
    EXPERIENCE
}
