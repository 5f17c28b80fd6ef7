package com.cyvenor.mobile.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {

    /**
     * The window must shrink by at least this much for the keyboard to count as open, so system
     * bars alone never do.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    /**
     * Hides the keyboard shown for the window that view belongs to.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Tells listener when the keyboard opens or closes over the activity's window. The keyboard
     * counts as open while the visible part of the window is shorter than its root view by at least
     * KEYBOARD_MIN_HEIGHT_DP. Only changes are reported, starting from closed, so nothing is
     * reported until the keyboard first opens.
     */
    public static void setKeyboardVisibilityListener(Activity activity, final KeyboardListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        final int minKeyboardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                KEYBOARD_MIN_HEIGHT_DP, activity.getResources().getDisplayMetrics());
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            private boolean wasOpen;

            @Override
            public void onGlobalLayout() {
                content.getWindowVisibleDisplayFrame(visibleFrame);
                // An empty frame means the window is not laid out yet, which says nothing about
                // the keyboard.
                if (visibleFrame.isEmpty()) {
                    return;
                }
                final boolean isOpen = content.getRootView().getHeight() - visibleFrame.height() >= minKeyboardHeight;
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    listener.onKeyboardStateChanged(isOpen);
                }
            }
        });
    }
}
