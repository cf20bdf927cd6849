/*
 * Horizontal looping pager that scales its visible pages by how far each sits from the centred
 * slot, and can advance itself on a timer. Each constructor sets scale to 0.93 and calls
 * setupPager, which installs a horizontal LinearLayoutManager and the scroll listener that
 * rescales pages on every onScrolled. Auto-slide runs a java.util.Timer whose task, on the timer's
 * background thread, only posts a message; AutoSlideHandler handles it on its looper and scrolls
 * one position forward.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AdViewPager extends LoopRecyclerViewPager {

    /**
     * Smallest scale a page reaches once it is a full page width or more from the centred slot; a
     * page exactly in the slot gets scale 1.
     */
    private float scale;
    private AutoSlideHandler slideHandler;
    private Timer slideTimer;
    private boolean autoSlide;

    public AdViewPager(Context context) {
        super(context);
        scale = 0.93f;
        setupPager();
    }

    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = 0.93f;
        setupPager();
    }

    public AdViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scale = 0.93f;
        setupPager();
    }

    private RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int childCount = getChildCount();
                if (childCount == 0) {
                    return;
                }
                int width = getChildAt(0).getWidth();
                // padding is the left edge a centred page would have, assuming every page is as
                // wide as the first child; a 1080 px pager with 900 px pages gives padding 90.
                int padding = (getWidth() - width) / 2;
                for (int i = 0; i < childCount; i++) {
                    View view = recyclerView.getChildAt(i);
                    float rate = 0;
                    // Pages left of the slot shrink as they move left: with padding 90 and width
                    // 900, left 90 gives rate 0 and scale 1, left -360 gives rate 0.5 and scale
                    // 0.965, and anything at or past -810 is clamped to rate 1 and scale 0.93.
                    if (view.getLeft() <= padding) {
                        if (view.getLeft() >= padding - view.getWidth()) {
                            rate = (padding - view.getLeft()) * 1f / view.getWidth();
                        } else {
                            rate = 1;
                        }
                        view.setScaleY(1 - rate * (1 - scale));
                        view.setScaleX(1 - rate * (1 - scale));
                    } else {
                        // Pages right of the slot grow as they near it: left 540 gives rate (1080
                        // - 90 - 540) / 900 = 0.5 and scale 0.965, while a page whose left is past
                        // 990 keeps rate 0 and stays at scale.
                        if (view.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - view.getLeft()) * 1f / view.getWidth();
                        }
                        view.setScaleY(scale + rate * (1 - scale));
                        view.setScaleX(scale + rate * (1 - scale));
                    }
                }
            }
        };
    }

    private void setupPager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(manager);
        setHasFixedSize(true);
        addOnScrollListener(getScrollListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent chain is told not to intercept on every event, so an enclosing scrolling
        // container cannot take over a swipe on the pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Cancelling the old timer first keeps repeated calls from stacking timers; the new one fires
     * after 5 seconds and then every 5 seconds.
     */
    public void setSlideAuto(boolean autoSlide) {
        this.autoSlide = autoSlide;
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        if (this.autoSlide) {
            slideTimer = new Timer();
            slideHandler = new AutoSlideHandler(this);
            slideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (AdViewPager.this.autoSlide) {
                        slideHandler.sendEmptyMessage(1);
                    }
                }
            }, 5000, 5000);
        }
    }

    /**
     * Static with a weak reference so queued messages do not hold the pager; Handler() binds to
     * the looper of the thread that called setSlideAuto.
     */
    private static class AutoSlideHandler extends Handler {

        private WeakReference<AdViewPager> pagerRef;

        AutoSlideHandler(AdViewPager pager) {
            super();
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AdViewPager pager = pagerRef.get();
            pager.smoothScrollToPosition(pager.getCurrentPosition() + 1);
        }
    }
}
