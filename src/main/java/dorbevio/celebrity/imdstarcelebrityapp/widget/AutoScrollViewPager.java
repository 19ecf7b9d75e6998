/*
 * A ViewPager that pages forward by itself, driven by one Runnable that keeps reposting itself on
 * a Handler bound to the thread that built the view. startAutoScroll sets autoScrolling and
 * schedules the first step, and each step schedules the next. Detaching cancels the pending step;
 * attaching again resumes after one interval, but only if auto-scroll was started.
 */
package dorbevio.celebrity.imdstarcelebrityapp.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves on to the next page by itself, going back to the first page after the
 * last. startAutoScroll(delay) waits delay ms before the first move; after that every move comes
 * interval ms after the one before.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler();
    private long interval = 1500;
    private boolean autoScrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or with one page or fewer, nothing moves, but the task still
            // reposts itself and keeps running.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Example with 3 pages: from item 2, next is 3, so the pager jumps to 0 without
                // animation; from item 0 it smooth-scrolls to 1.
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            // interval is read on every run, so setInterval takes effect from the next scheduled
            // step.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll(int delayTimeInMills) {
        autoScrolling = true;
        // Removing first keeps only one task pending, so repeated calls restart the delay instead
        // of stacking several scroll loops.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }
}
