package com.bramevel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that a user swipes only after setNoScroll(false), and that tells which way the last drag went. */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = true;
    private float downX;
    private int touchArrow;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /** 1 when the last drag went right (towards the previous page), 2 when it went left, else 0. */
    public int getTouchArrow() {
        return touchArrow;
    }

    private void trackArrow(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            touchArrow = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            touchArrow = dx > 0 ? 1 : dx < 0 ? 2 : touchArrow;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackArrow(ev);
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackArrow(ev);
        return !noScroll && super.onTouchEvent(ev);
    }
}
