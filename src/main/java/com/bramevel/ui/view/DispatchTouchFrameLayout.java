/*
 * Wraps FrameLayout so a listener hears of every touch event routed through it, before normal
 * dispatch to children, without changing the dispatch result.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DispatchTouchFrameLayout extends FrameLayout {

    private DispatchListener listener;

    public DispatchTouchFrameLayout(Context context) {
        super(context);
    }

    public DispatchTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs once per event, including every move, not just at the start of a gesture.
        if (listener != null) {
            listener.onTouchDispatched();
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setListener(DispatchListener listener) {
        this.listener = listener;
    }

    public interface DispatchListener {
        void onTouchDispatched();
    }

}
