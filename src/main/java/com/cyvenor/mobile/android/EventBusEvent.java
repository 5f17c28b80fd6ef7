package com.cyvenor.mobile.android;

/**
 * Posted on the default bus when a pager shows the page at this position.
 */
public class EventBusEvent {

    private final int position;

    public EventBusEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
