/*
 * Decides, for each touch, whether this pager or its parent gets the gesture. On ACTION_DOWN it
 * records the start point and, when the touch starts to the right of notInterceptPosition, asks
 * the parent not to intercept. On later moves it keeps horizontal drags for itself, except those
 * that would pull past the first or last page, and hands vertical drags back to the parent. A
 * page-change listener installed in init tracks the drag state and the latest pixel offset, and
 * onTouchEvent ignores touches while pagingEnabled is false.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

    /**
     * 原来的x position
     */
    private float downX;
    /**
     * 上一次触摸事件的X
     */
    private float lastX, lastY;
    /**
     * 是否允许viewpager的左右滑动
     */
    protected boolean pagingEnabled = true;
    /**
     * 水平方向锁定
     */
    private boolean horizontalLocked;
    /**
     * 垂直方向锁定
     */
    private boolean verticalLocked;

    private boolean isDragging = false;
    private int lastOffsetPixels = -1;

    /**
     * 此progress划定范围，使其不受截取事件。
     */
    protected int notInterceptPosition;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ChildViewPager(Context context) {
        super(context);
        this.init();
    }

    private void init() {
        // setOnPageChangeListener holds a single listener, so a later call from outside replaces
        // pageListener and stops isDragging and lastOffsetPixels from updating.
        ChildViewPager.this.setOnPageChangeListener(pageListener);
    }

    public OnPageChangeListener pageListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
            // Once the pager starts settling onto a page, both direction locks are cleared for the
            // next gesture.
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                // 滚动稳定状态
                horizontalLocked = false;
                verticalLocked = false;
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            handlePageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {

        }
    };

    /**
     * Subclasses can override this hook to react to scrolling; the base version only stores the
     * latest offset in pixels.
     */
    protected void handlePageScrolled(int position, float offset, int offsetPixels) {
        lastOffsetPixels = offsetPixels;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            float y = event.getY();
            lastX = event.getX();
            lastY = event.getY();
            // getX is relative to this view, so with the default notInterceptPosition of 0 nearly
            // every touch claims the gesture, while a touch at or left of that x leaves the parent
            // free to intercept.
            boolean isInterception = downX > notInterceptPosition;
            getParent().requestDisallowInterceptTouchEvent(isInterception);

        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downX > notInterceptPosition) {
            // lastX and lastY are updated on every move, so these are deltas since the previous
            // event, not since ACTION_DOWN.
            float subX = event.getX() - lastX;
            float subY = event.getY() - lastY;
            // With no movement, the default ViewPager logic decides and the parent's request is
            // left as set before.
            if (subX == 0 && subY == 0) {
                return super.onInterceptTouchEvent(event);
            }

            // 标识用户拖动方向的结果目前只用于判断左右，也可以用于判断上下。
            // 依次判断上下或左右的需要，return不同的值即可。
            boolean isInterception;
            // Movement counts as horizontal only when |dx| exceeds |dy|. On page 0 a rightward
            // drag (subX 12) gives false, as does a leftward drag on the last page, letting the
            // parent take it. getAdapter() must be non-null here.
            if (Math.abs(subX) > Math.abs(event.getY() - lastY)) { // 水平移动
                // 第一个item不可再向右滑动，最后一个item不可再向左滑动。
                isInterception = !(getCurrentItem() == 0 && subX > 0) && !(getCurrentItem() == getAdapter().getCount() - 1 && subX < 0);
                getParent().requestDisallowInterceptTouchEvent(isInterception);
            } else {
                // Vertical or diagonal movement with equal deltas is released to the parent, and
                // the pager does not intercept.
                isInterception = false;
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            lastX = event.getX();
            lastY = event.getY();
            return isInterception;

        }
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so while paging is disabled super is never called, the event is
        // not consumed and the pages cannot be dragged.
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setNotInterceptPosition(int notInterceptPosition) {
        this.notInterceptPosition = notInterceptPosition;
    }
}
