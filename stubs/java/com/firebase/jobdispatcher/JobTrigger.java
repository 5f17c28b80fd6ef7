package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's JobTrigger (com.firebase:firebase-jobdispatcher, not
 * served): the start of the execution window, in seconds from scheduling,
 * made by {@link Trigger}.
 */
public class JobTrigger {
    final int windowStart;

    JobTrigger(int windowStart) {
        this.windowStart = windowStart;
    }
}
