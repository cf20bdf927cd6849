/*
 * Passes the ScrollView's scroll and size changes and the touch phases of each gesture to up to
 * three listeners, and can turn over-scroll off. Touch callbacks run in dispatchTouchEvent before
 * the usual handling, so listeners hear every phase even when a child consumes the event.
 * getClickY keeps the down position in content coordinates for later lookups.
 */
package com.bramevel.ui.view.quickreturn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A ScrollView that reports its scrolling, size changes and touches to listeners. */
public class NotifyingScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(ScrollView scrollView, int w, int h, int oldw, int oldh);
    }

    public interface OnMotionEventListener {
        void onDown();

        void onMove();

        void onUp();
    }

    private OnScrollListener onScrollListener;
    private OnSizeChangedListener onSizeChangedListener;
    private OnMotionEventListener onMotionEventListener;
    private boolean overScrollEnabled = true;
    /**
     * Set on each ACTION_DOWN, before any listener runs.
     */
    private int clickY;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListenerOther(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    public void setmOnMotionEvent(OnMotionEventListener listener) {
        onMotionEventListener = listener;
    }

    public void setOverScrollEnabled(boolean enabled) {
        overScrollEnabled = enabled;
        // Also switches the edge glow: shown only when content can scroll, or never.
        setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    /** The y of the last touch-down in the scrolled content, 0 before any. */
    public int getClickY() {
        return clickY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so listeners read the new scroll position from the view too.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                overScrollEnabled ? maxOverScrollX : 0, overScrollEnabled ? maxOverScrollY : 0, isTouchEvent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Adding the scroll offset turns the screen y into a content y: a touch at 100
                // with scrollY 400 gives 500.
                clickY = (int) ev.getY() + getScrollY();
                if (onMotionEventListener != null) {
                    onMotionEventListener.onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (onMotionEventListener != null) {
                    onMotionEventListener.onMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is reported as an up, so listeners always get an end.
            case MotionEvent.ACTION_CANCEL:
                if (onMotionEventListener != null) {
                    onMotionEventListener.onUp();
                }
                break;
            default:
                break;
        }
        // The event is always passed on; the listeners can't consume it.
        return super.dispatchTouchEvent(ev);
    }
}
