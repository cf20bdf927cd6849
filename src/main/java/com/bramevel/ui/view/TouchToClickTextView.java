/*
 * With a Listener set, consumes every touch event and fires onClick on each ACTION_UP, so the row
 * behind never sees the gesture; without one it behaves as a plain TextView.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** A TextView inside a clickable row that handles its own tap, so the row doesn't get it. */
public class TouchToClickTextView extends TextView {

    public interface Listener {
        void onClick();
    }

    private Listener listener;

    public TouchToClickTextView(Context context) {
        super(context);
    }

    public TouchToClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Fires on any up, with no check of where the finger ended.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onClick();
        }
        // Returning true for ACTION_DOWN is what makes the later move and up events arrive here.
        return true;
    }
}
