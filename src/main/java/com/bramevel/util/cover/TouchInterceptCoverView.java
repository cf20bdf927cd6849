/*
 * Blank view that CoverViewHelper lays over the activity content to swallow input.
 */
package com.bramevel.util.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 透明覆盖层，消费所有触摸事件，阻止穿透到下层 View。
 */
public class TouchInterceptCoverView extends View {

    public TouchInterceptCoverView(Context context) {
        super(context);
    }

    public TouchInterceptCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for the down event makes this view the target of the whole gesture, so
        // views beneath get none of it.
        return true;
    }
}
