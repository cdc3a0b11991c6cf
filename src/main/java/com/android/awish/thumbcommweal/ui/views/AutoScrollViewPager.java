/*
 * Extends ViewPager with a timed page turn and a page animation whose length can be scaled.
 * startAutoScroll posts a task on the main looper that turns one page and posts itself again every
 * interval milliseconds, until stopAutoScroll or detaching removes it. With stopScrollWhenTouch
 * on, a finger down pauses an active auto-scroll and the finger lifting resumes it; isStopByTouch
 * records which pauses came from a touch. slideBorderMode decides what a drag past the first or
 * last page does, and setScroller installs a Scroller that multiplies each animation's duration by
 * scrollDurationFactor.
 */
package com.android.awish.thumbcommweal.ui.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ClassName  AutoScrollViewPager
 * 每隔一段时间自动翻到下一页的 ViewPager
 */
public class AutoScrollViewPager extends ViewPager {

    /** 滑到两端时：不处理 / 循环到另一端 / 交给父控件 */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    /**
     * Delay between turns in milliseconds. It is read on every post, so a new value takes effect
     * at the next one.
     */
    private long interval = 1500;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private double scrollDurationFactor = 1.0;
    private boolean isAutoScroll = false;
    /**
     * True only while a touch, not a stopAutoScroll call, has paused scrolling. It decides whether
     * lifting the finger restarts it.
     */
    private boolean isStopByTouch = false;
    private float downX;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Posts itself again, so the turns go on until the task is removed from the handler.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removes any pending task first, so repeated starts never queue two tasks that would turn
        // pages twice as fast.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * 翻到下一页，最后一页之后在循环模式下回到第一页
     */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or only one page there is nothing to turn to.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Example: with 3 pages on page 2, next is 3. Cycle mode then jumps to page 0; otherwise
        // the pager stays put while the task keeps running.
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else if (isCycle) {
            setCurrentItem(0, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (stopScrollWhenTouch) {
            // Only a down while auto-scrolling pauses. An up after a down that paused nothing
            // leaves scrolling as it was.
            if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStopByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStopByTouch) {
                isStopByTouch = false;
                startAutoScroll();
            }
        }
        if (slideBorderMode != SLIDE_BORDER_MODE_NONE && getAdapter() != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Recorded on each down, so the moves that follow can tell which way the drag
                // goes.
                downX = ev.getX();
            }
            int current = getCurrentItem();
            int last = getAdapter().getCount() - 1;
            // Outward means dragging past an edge: right from the first page or left from the
            // last.
            boolean outward = (current == 0 && ev.getX() > downX) || (current == last && ev.getX() < downX);
            if (outward && slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                // TO_PARENT lets an enclosing view intercept and take over the drag.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (outward && action == MotionEvent.ACTION_UP && last > 0) {
                // Cycle mode: lifting an outward drag jumps without animation to the other end,
                // for example from page 0 of 4 to page 3. The check last > 0 skips a single page.
                setCurrentItem(current == 0 ? last : 0, false);
            } else {
                // In every other case the parent is kept from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted turns once the view is off screen.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * 用能放慢翻页动画的 Scroller 替换 ViewPager 自带的
     */
    private void setScroller() {
        try {
            // Reaches ViewPager's private mScroller and sInterpolator by reflection. If a lookup
            // or the set fails, the exception is swallowed and the default Scroller and timing
            // stay.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            field.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Example: a 600 ms page animation with factor 2.0 runs 1200 ms. The factor is
                    // read at each scroll, so setScrollDurationFactor works after construction.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (Exception ignored) {
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }
}
