/*
 * Callback that receives a keyboard state change as one active flag.
 */
package com.cyvenor.mobile.android.utils;

public interface KeyboardListener {
    void onKeyboardStateChanged(boolean isActive);
}
