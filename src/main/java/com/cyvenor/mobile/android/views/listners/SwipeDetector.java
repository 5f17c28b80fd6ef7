/*
 * Classifies one touch, from press to release, as a swipe in one of four directions by comparing
 * where it started and ended, then calls the matching callback. Vertical swipes are checked first,
 * but a move that is mostly horizontal and longer than the horizontal minimum is handled as
 * horizontal. Short moves are not consumed. The four callbacks only log and are meant to be
 * overridden.
 */
package com.cyvenor.mobile.android.views.listners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class SwipeDetector implements View.OnTouchListener {
    private static final String TAG = "SwipeDetector";

    private static final int HORIZONTAL_MIN_DISTANCE = 100;
    private static final int VERTICAL_MIN_DISTANCE = 20;
    /**
     * The press point is kept from ACTION_DOWN until ACTION_UP, so one detector tracks one gesture
     * at a time.
     */
    private float downX, downY, upX, upY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Returning false leaves the press unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Deltas are press minus release, so a positive value means the finger moved up or
                // left. Example: press (0,0) and release (150,40) give deltaY -40, which passes
                // 20. But deltaX -150 is over 100 and larger, so the vertical branch is skipped
                // and onLeftToRightSwipe fires.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                // VERTICAL SWIPE, unless the move is a horizontal swipe that drifted up or down
                if (Math.abs(deltaY) > VERTICAL_MIN_DISTANCE
                        && !(Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE && Math.abs(deltaX) > Math.abs(deltaY))) {
                    if (deltaY < 0) {
                        this.onTopToBottomSwipe();
                        return true;
                    }
                    if (deltaY > 0) {
                        this.onBottomToTopSwipe();
                        return true;
                    }
                }

                // HORIZONTAL SWIPE
                if (Math.abs(deltaX) > HORIZONTAL_MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0) {
                        this.onLeftToRightSwipe();
                        return true;
                    }
                    if (deltaX > 0) {
                        this.onRightToLeftSwipe();
                        return true;
                    }
                } else {
                    // A release that moved no more than the minimum either way is not treated as a
                    // swipe and is left unconsumed.
                    return false;
                }
            }
        }
        // Other actions, such as moves, are never consumed.
        return false;
    }

    public void onRightToLeftSwipe() {
        Log.i(TAG, "RightToLeftSwipe!");
    }

    public void onLeftToRightSwipe() {
        Log.i(TAG, "LeftToRightSwipe!");
    }

    public void onTopToBottomSwipe() {
        Log.i(TAG, "onTopToBottomSwipe!");
    }

    public void onBottomToTopSwipe() {
        Log.i(TAG, "onBottomToTopSwipe!");
    }
}
