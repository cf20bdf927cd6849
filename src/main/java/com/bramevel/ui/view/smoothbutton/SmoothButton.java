/*
 * Scales the button to 95% over 100 ms when a touch goes down on an enabled button, and back to
 * full size on up or cancel. Every event still goes on to Button, so clicks and press states work
 * as usual.
 */
package com.bramevel.ui.view.smoothbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/** A Button that shrinks a little while pressed. */
public class SmoothButton extends Button {

    public SmoothButton(Context context) {
        super(context);
    }

    public SmoothButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && isEnabled()) {
            animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            animate().scaleX(1f).scaleY(1f).setDuration(100).start();
        }
        return super.onTouchEvent(event);
    }
}
