package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Stand-in for Trinea's AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager, not
 * served): a support ViewPager that, while auto scroll is started, moves to the next page every
 * interval and from the last page back to the first. The scroll duration factor stretches the
 * page-change animation.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final String TAG = "AutoScrollViewPager";
    private static final int DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private DurationScroller scroller;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Starts auto scroll; the first page change comes after one interval. */
    public void startAutoScroll() {
        startAutoScroll((int) interval);
    }

    /** Starts auto scroll; the first page change comes after delayTimeInMills. */
    public void startAutoScroll(int delayTimeInMills) {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (scroller != null) {
            scroller.factor = scrollFactor;
        }
    }

    private void scrollOnce() {
        final PagerAdapter adapter = getAdapter();
        final int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        final int next = getCurrentItem() + 1;
        setCurrentItem(next < count ? next : 0, true);
    }

    /** Puts a scroller whose durations can be stretched in place of ViewPager's own. */
    private void setViewPagerScroller() {
        try {
            final Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            final Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "Scroll duration factor unavailable", e);
        }
    }

    private static class DurationScroller extends Scroller {
        double factor = 1;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
        }
    }
}
