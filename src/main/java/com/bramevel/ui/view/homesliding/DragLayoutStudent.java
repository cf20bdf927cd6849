/*
 * Lays the drawer out as a FrameLayout and moves only its last child, mainView, sideways through a
 * ViewDragHelper, between left 0 (closed) and range(), which is openPercent of the layout's
 * current width. Touches reach the helper through onInterceptTouchEvent and onTouchEvent. Its
 * callback clamps each drag, sets status from the new left edge, and on release starts a settle
 * that computeScroll advances frame by frame. open, close and toggle reach the same two edges,
 * either animated through settleTo or at once by offsetting the page, and onLayout reapplies the
 * open offset after each layout pass.
 */
package com.bramevel.ui.view.homesliding;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The home screens' drawer: the first child is the menu behind, the second the main page, which
 * slides right (by openPercent of the width) to show the menu, by a drag or by open/close/toggle.
 */
public class DragLayoutStudent extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private View mainView;
    private float openPercent = 0.8f;
    private boolean canOpen = true;
    private DragLayout.Status status = DragLayout.Status.Close;

    public DragLayoutStudent(Context context) {
        this(context, null);
    }

    public DragLayoutStudent(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // A drag starts only on the main page and only while opening is allowed; the menu
                // behind never moves.
                return canOpen && child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Holds left within [0, range()]: with a width of 1000 and the default 0.8, a drag
                // to 900 stops at 800 and one to -30 stops at 0.
                return Math.max(0, Math.min(range(), left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Status follows the position alone, so during an animated open or close it reads
                // Drag until the page lands exactly on range() or 0.
                status = left == 0 ? DragLayout.Status.Close
                        : left == range() ? DragLayout.Status.Open : DragLayout.Status.Drag;
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A rightward fling opens and a leftward one closes; with no velocity the page
                // opens past half the range, e.g. left 450 of range 800 opens and 350 closes.
                boolean open = xvel > 0 || (xvel == 0 && releasedChild.getLeft() > range() / 2);
                settleTo(open ? range() : 0);
            }
        });
    }

    private int range() {
        return (int) (getWidth() * openPercent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The last child, the second of the two, is the page that slides.
        mainView = getChildAt(getChildCount() - 1);
    }

    public void setCanOpen(boolean canOpen) {
        this.canOpen = canOpen;
    }

    public void setOpenPercent(float openPercent) {
        this.openPercent = openPercent;
    }

    public DragLayout.Status getStatus() {
        return status;
    }

    private void settleTo(int left) {
        // smoothSlideViewTo returns true while movement remains; the invalidate makes
        // computeScroll run and step it.
        if (dragHelper.smoothSlideViewTo(mainView, left, mainView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void open(boolean animate) {
        if (animate) {
            settleTo(range());
        } else {
            // Shifts by the difference, so the page lands on range() whatever its current left.
            mainView.offsetLeftAndRight(range() - mainView.getLeft());
            status = DragLayout.Status.Open;
        }
    }

    public void openDrawer() {
        open(true);
    }

    public void close(boolean animate) {
        if (animate) {
            settleTo(0);
        } else {
            mainView.offsetLeftAndRight(-mainView.getLeft());
            status = DragLayout.Status.Close;
        }
    }

    public void close() {
        close(true);
    }

    public void toggle() {
        if (status == DragLayout.Status.Close) {
            open(true);
        } else {
            close(true);
        }
    }

    @Override
    public void computeScroll() {
        // Steps the settle begun by settleTo or by a release, and keeps asking for frames until
        // the helper reports it done.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (status == DragLayout.Status.Open && mainView != null) {
            // The super call puts the page back at left 0, so an open drawer is shifted again by
            // the full range.
            mainView.offsetLeftAndRight(range());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consumes every touch so the helper receives the rest of the gesture once it has begun.
        return true;
    }
}
