package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's Trigger (com.firebase:firebase-jobdispatcher, not served).
 */
public final class Trigger {
    private Trigger() {
    }

    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Invalid execution window " + windowStart + ".." + windowEnd);
        }
        // windowEnd is dropped here, whereas the library's trigger keeps both bounds.
        return new JobTrigger(windowStart);
    }
}
