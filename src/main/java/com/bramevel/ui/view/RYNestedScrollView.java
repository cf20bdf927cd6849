/*
 * A NestedScrollView that claims a touch gesture once the finger has moved vertically beyond the
 * system touch slop, so child views stop receiving it and the view scrolls. It records the raw Y
 * position on press and compares it on each move; all other cases go to the parent's interception
 * logic.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 竖直滑动超过触摸阈值时拦截事件的NestedScrollView
 */
public class RYNestedScrollView extends NestedScrollView {

    /**
     * Scaled touch slop from ViewConfiguration, set in every constructor.
     */
    private int touchSlop;
    /**
     * Raw screen Y of the last press; it is updated only on ACTION_DOWN, so the distance is
     * measured from where the gesture started.
     */
    private int lastTouchY;

    public RYNestedScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RYNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RYNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, with a 24px slop, pressing at 500 and moving to 530 gives 30 > 24,
                // so the event is intercepted. Raw coordinates keep the test independent of
                // scrolling.
                if (Math.abs((int) ev.getRawY() - lastTouchY) > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
