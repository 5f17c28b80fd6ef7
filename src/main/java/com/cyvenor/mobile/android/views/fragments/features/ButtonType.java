/*
 * Two-value enum naming the direction of a next or previous button.
 */
package com.cyvenor.mobile.android.views.fragments.features;

public enum ButtonType {
    NEXT,
    PREVIOUS
}
