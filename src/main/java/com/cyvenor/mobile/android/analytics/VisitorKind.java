/*
 * Tells new from returning visitors, with the label used as the cookie-presence prop.
 */
package com.cyvenor.mobile.android.analytics;

public enum VisitorKind {
    RETURNED("Return Visitor"),
    NEW("New Visitor");

    private final String value;

    VisitorKind(String value) {
        this.value = value;
    }

    public String getValue() {

        return value;
    }
}
