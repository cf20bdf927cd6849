package com.bramevel.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that asks its OnMoveListener before paging: a drag the listener refuses (for
 * instance while more pages are loading) does not move the pager.
 */
public class ScrollViewPage extends ViewPager {

    public interface OnMoveListener {
        /** left: the drag goes towards the next page; right: towards the previous one. */
        boolean isCanNotMove(boolean left, boolean right, int currentItemInChildView);
    }

    private OnMoveListener moveListener;
    private float downX;

    public ScrollViewPage(Context context) {
        super(context);
    }

    public ScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoveListener(OnMoveListener listener) {
        moveListener = listener;
    }

    private boolean refused(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        if (moveListener == null || ev.getAction() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dx = ev.getX() - downX;
        return dx != 0 && moveListener.isCanNotMove(dx < 0, dx > 0, getCurrentItem());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !refused(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !refused(ev) && super.onTouchEvent(ev);
    }
}
