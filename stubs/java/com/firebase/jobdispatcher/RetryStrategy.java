package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's RetryStrategy (com.firebase:firebase-jobdispatcher, not
 * served). A job given one is accepted; the stand-in never retries a job, so it holds no policy.
 */
public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy();

    private RetryStrategy() {
    }
}
