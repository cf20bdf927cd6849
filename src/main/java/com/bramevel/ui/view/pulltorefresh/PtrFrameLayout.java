/*
 * Turns vertical drags into one shared offset that moves the header and the content together, then
 * animates that offset either to the header height while a refresh runs or back to zero.
 * dispatchTouchEvent feeds drags to movePos, which updates the PtrIndicator, shifts both children
 * and reports each change to every PtrUIHandler. onRelease, autoRefresh and refreshComplete pick a
 * target for scrollTo, whose Scroller is stepped by scrollStep once per animation frame. The
 * status byte goes INIT, PREPARE, LOADING, COMPLETE and tryToReset brings it back to INIT only
 * once the offset is zero again.
 */
package com.bramevel.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.bramevel.ui.view.pulltorefresh.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh frame: a header above one content view. Pulling the content down past the
 * header's height and letting go starts a refresh through the PtrHandler; refreshComplete hides
 * the header again.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Finger pixels per pixel of offset: an 85 px drag moves the content 50 px.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Milliseconds for every scrollTo animation, opening or closing.
     */
    private static final int DURATION_CLOSE = 300;

    private final PtrIndicator indicator = new PtrIndicator();
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private final Scroller scroller;
    private View headerView;
    private View content;
    private PtrHandler2 ptrHandler;
    private byte status = PTR_STATUS_INIT;
    private boolean refreshable = true;
    private float lastY;
    private boolean sentCancel;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            // Moves by the gap between the Scroller's y and the current offset, so the views track
            // the animation even if movePos clamps a step.
            movePos(scroller.getCurrY() - indicator.getCurrentPosY());
            if (more) {
                postOnAnimation(this);
            } else if (indicator.isInStartPosition() && status != PTR_STATUS_LOADING) {
                tryToReset();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        // The new header becomes the header for measure, layout and touch; its height is only
        // known after the next measure.
        headerView = header;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(header);
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        // Caches the first child that isn't the header; children added or removed later do not
        // change the cached view.
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        // Duplicates are ignored so a handler never gets each callback twice.
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler2 handler) {
        ptrHandler = handler;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /** How far the content must be pulled to start a refresh: the header's height. */
    public int getOffsetToRefresh() {
        return indicator.getHeaderHeight();
    }

    public PtrIndicator getPtrIndicator() {
        return indicator;
    }

    /** Shows the header and starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        // Only from idle, so a second call during a refresh or while the user is pulling does
        // nothing.
        if (status != PTR_STATUS_INIT || !refreshable) {
            return;
        }
        // Passing through PREPARE gives UI handlers the same prepare-then-begin order as a real
        // pull.
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshPrepare(this);
        }
        // Status is LOADING before the scroll starts, so scrollStep won't reset the frame when the
        // animation ends.
        performRefresh();
        scrollTo(getOffsetToRefresh());
    }

    /** Ends a refresh: the header reports completion and scrolls away. */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshComplete(this);
        }
        // While a finger is down the header stays put; the release then goes to onRelease, which
        // scrolls to zero because status is no longer LOADING.
        if (indicator.isUnderTouch()) {
            return;
        }
        scrollTo(0);
    }

    /** Stops the header where it stands; a later refreshComplete or cancelRefresh hides it. */
    public void pauseRefresh() {
        removeCallbacks(scrollStep);
        scroller.forceFinished(true);
    }

    /** Drops the header at once, without the completion step. */
    public void cancelRefresh() {
        pauseRefresh();
        // Jumps straight to zero in one step instead of animating.
        movePos(-indicator.getCurrentPosY());
        // Fires onUIRefreshEnd here if the refresh had begun, then onUIReset.
        tryToReset();
    }

    private void performRefresh() {
        // Set before the callbacks so handlers and PtrHandler2 already see isRefreshing() as true.
        status = PTR_STATUS_LOADING;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void tryToReset() {
        if ((status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE || status == PTR_STATUS_LOADING)
                && indicator.isInStartPosition()) {
            // A pull that never started loading gets no end callback, only the reset.
            if (status != PTR_STATUS_PREPARE) {
                for (PtrUIHandler h : uiHandlers) {
                    h.onUIRefreshEnd(this);
                }
            }
            status = PTR_STATUS_INIT;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIReset(this);
            }
        }
    }

    private void scrollTo(int to) {
        // Clears any pending step and stops the old animation, so only one animation drives the
        // offset at a time.
        removeCallbacks(scrollStep);
        int from = indicator.getCurrentPosY();
        scroller.forceFinished(true);
        // Animates from the current offset by the signed distance: from 200 to a 120 target gives
        // dy -80.
        scroller.startScroll(0, from, 0, to - from, DURATION_CLOSE);
        postOnAnimation(scrollStep);
    }

    private void onRelease() {
        // With a 120 px header, releasing at 130 starts a refresh and settles back to 120;
        // releasing at 100 only scrolls back to 0.
        if (status == PTR_STATUS_PREPARE && indicator.getCurrentPosY() >= getOffsetToRefresh()) {
            performRefresh();
        }
        scrollTo(status == PTR_STATUS_LOADING ? getOffsetToRefresh() : 0);
    }

    private void movePos(float delta) {
        // The offset never goes above the top: at 30 with delta -50 it stops at 0, a change of
        // -30.
        int to = Math.max(0, (int) (indicator.getCurrentPosY() + delta));
        int change = to - indicator.getCurrentPosY();
        if (change == 0) {
            return;
        }
        indicator.setCurrentPos(to);
        // The first movement away from zero in idle is what enters PREPARE.
        if (status == PTR_STATUS_INIT && to > 0) {
            status = PTR_STATUS_PREPARE;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
        if (headerView != null) {
            // Both views move by the same delta, which keeps their relative position matching
            // onLayout.
            headerView.offsetTopAndBottom(change);
        }
        if (getContentView() != null) {
            content.offsetTopAndBottom(change);
        }
        invalidate();
        for (PtrUIHandler h : uiHandlers) {
            h.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
        }
        // A pull released short of the threshold that has slid back to zero is reset here, since
        // onRelease only animates it.
        if (to == 0 && !indicator.isUnderTouch() && status == PTR_STATUS_PREPARE) {
            tryToReset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Without content or header, or when disabled, touches pass through untouched.
        if (!isEnabled() || !refreshable || getContentView() == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                sentCancel = false;
                // Marks the touch and freezes any running animation, so the user can grab the
                // header mid-scroll.
                indicator.setUnderTouch(true);
                pauseRefresh();
                super.dispatchTouchEvent(e);
                // Claiming the down keeps later events of the gesture coming here even if no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                boolean down = dy > 0;
                boolean canPullDown = ptrHandler == null
                        || ptrHandler.checkCanDoRefresh(this, content, headerView);
                // The pull takes over when dragging down and the header already shows or the
                // handler (or no handler) allows it, or when pushing up while the header still
                // shows. With a 120 px header the finger must travel 204 px to reach the
                // threshold.
                if ((down && (indicator.getCurrentPosY() > 0 || canPullDown))
                        || (!down && indicator.getCurrentPosY() > 0)) {
                    movePos(dy / RESISTANCE);
                    // Children get one cancel so a pressed row or scrolling list lets go once the
                    // pull owns the gesture.
                    sendCancelEvent(e);
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                indicator.setUnderTouch(false);
                // A visible header means this gesture was a pull, so the release animates and the
                // children are cancelled instead of seeing a click.
                if (indicator.getCurrentPosY() > 0) {
                    onRelease();
                    sendCancelEvent(e);
                    return true;
                }
                // Back at zero without a refresh running, any leftover PREPARE state is cleared.
                if (status != PTR_STATUS_LOADING) {
                    tryToReset();
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelEvent(MotionEvent e) {
        if (sentCancel) {
            return;
        }
        sentCancel = true;
        // A copy is sent so the event still being dispatched is not changed, and recycled after.
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // super skips this class's own dispatch, so the cancel goes straight to the children.
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts from the given width, so the frame is never narrower than the spec size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == headerView) {
                // The header's height is the refresh threshold and how far it hides; it is left
                // out of the frame's own height.
                indicator.setHeaderHeight(child.getMeasuredHeight());
            } else {
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            // With a 120 px header at offset 0 the header top is -120 above the content, out of
            // sight; at offset 120 the header sits at the top and the content begins at 120.
            int ct = top + lp.topMargin + offset - (child == headerView ? child.getMeasuredHeight() : 0);
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // onLayout casts every child's params to MarginLayoutParams, so only this class's
        // LayoutParams are accepted and the generate methods convert the rest.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
