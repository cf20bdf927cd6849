/*
 * Fills the row with the swipe_content child and places the swipe_left and swipe_right children
 * just outside its left and right edges. The menus are revealed by scrolling the whole layout: a
 * positive scrollX shows the right menu and a negative one the left. Horizontal drags past the
 * touch slop are taken from the children and move the scroll, clamped to the menu widths. On
 * release a Scroller animates to the open or closed position. isMenuOpen only checks for a
 * non-zero offset, so a row still animating closed counts as open.
 */
package com.bramevel.ui.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.bramevel.R;

/**
 * An item row whose content slides sideways to show the swipe_left or swipe_right menu beside it.
 */
public class SwipeMenuLayout extends FrameLayout {
    /**
     * Started by smoothScrollTo; its values are read back frame by frame in computeScroll.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private View leftMenu;
    private View content;
    private View rightMenu;
    private boolean swipeEnable = true;
    /**
     * downX anchors the slop test; lastX gives the distance moved since the previous move event.
     */
    private float downX;
    private float lastX;
    /**
     * Set once a drag starts; decides whether the up event is consumed instead of passed on as a
     * tap.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any of the three children may be missing; each use of them checks for null or goes
        // through menuWidth.
        leftMenu = findViewById(R.id.swipe_left);
        content = findViewById(R.id.swipe_content);
        rightMenu = findViewById(R.id.swipe_right);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also animates any open menu shut.
        if (!swipeEnable) {
            smoothCloseMenu();
        }
    }

    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    public void smoothOpenRightMenu() {
        smoothScrollTo(menuWidth(rightMenu));
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    /**
     * A missing or GONE menu counts as 0 wide, so it cannot be dragged open and its half-width
     * threshold is 0.
     */
    private static int menuWidth(View menu) {
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getWidth();
    }

    private void smoothScrollTo(int x) {
        // Stops any running animation so the new one starts from the current scroll.
        scroller.forceFinished(true);
        // dx is relative: going from 40 to 120 scrolls 80 px over 250 ms.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps asking for frames until computeScrollOffset reports the animation has
            // finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is checked, so a mostly vertical gesture that drifts
                // sideways past the slop is taken as well.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops the parent, such as the list, from taking the gesture back for its own
                    // scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Returning true sends the rest of the gesture to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Claims the gesture when no child consumed the down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving from 300 to 280 adds 20 to the scroll, so the content slides
                // left and the right menu shows.
                int x = getScrollX() + (int) (lastX - ev.getX());
                lastX = ev.getX();
                // With a left menu 100 px wide and a right menu 150 px wide, the scroll stays
                // between -100 and 150.
                scrollTo(Math.max(-menuWidth(leftMenu), Math.min(menuWidth(rightMenu), x)), 0);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scroll = getScrollX();
                // Opens past half the menu width, using integer division: with a 150 px menu, 80
                // opens and 70 closes.
                if (scroll > menuWidth(rightMenu) / 2) {
                    smoothOpenRightMenu();
                } else if (scroll < -menuWidth(leftMenu) / 2) {
                    smoothScrollTo(-menuWidth(leftMenu));
                } else {
                    smoothCloseMenu();
                }
                boolean wasDragging = dragging;
                dragging = false;
                // A drag consumes the up event; otherwise default View handling decides, so a tap
                // can still reach the row.
                return wasDragging || super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (content != null) {
            // Content takes the full width; the menus take its height.
            content.layout(0, 0, width, content.getMeasuredHeight());
            height = content.getMeasuredHeight();
        }
        if (leftMenu != null) {
            // Placed at negative x, so it is only seen when scrollX is negative.
            leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        }
        if (rightMenu != null) {
            // Placed just past the right edge, so it is only seen when scrollX is positive.
            rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every child with the given specs first, then sets the row's height to the
        // content's.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null) {
            int height = content.getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), height);
            // Menus are measured again at exactly the content height and unbounded width, so they
            // keep their natural width.
            int exact = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (leftMenu != null) {
                leftMenu.measure(free, exact);
            }
            if (rightMenu != null) {
                rightMenu.measure(free, exact);
            }
        }
    }
}
