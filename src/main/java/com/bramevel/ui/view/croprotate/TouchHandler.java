/*
 * Turns single-pointer MotionEvents into down, move and up callbacks, with movement deltas, for
 * one listener. The last point and whether a press is active are kept between events. Moves are
 * reported only after a down and are measured from the previous event's position.
 */
package com.bramevel.ui.view.croprotate;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchHandler {
    /**
     * Flags are distinct bits so edges can be combined in one int; DRAGMODE_NONE shares a bit with
     * no other flag.
     */
    public final static int DRAGMODE_NONE = 1;
    public final static int DRAGMODE_LEFT_EDGE = 2;
    public final static int DRAGMODE_RIGHT_EDGE = 4;
    public final static int DRAGMODE_TOP_EDGE = 8;
    public final static int DRAGMODE_BOTTOM_EDGE = 16;
    public final static int DRAGMODE_MOVE = 32;

    public final static int CROP_MIN_WIDTH = 30;
    public final static int CROP_MIN_HEIGHT = 30;

    /**
     * Size in pixels of the touch zone around each edge in CropRect.hitTest.
     */
    public final static int HIT_TOLERANCE = 30;

    private PointF lastPoint = new PointF(0, 0);
    private boolean pressed = false;

    public interface TouchCallback {
        public void onDown(float x, float y);

        public void onUp(float x, float y);

        public void onMove(float x, float y, float dx, float dy);
    }

    private TouchCallback listener;

    public boolean handleTouch(MotionEvent event) {
        // With no listener or a second pointer, the press is dropped and the event is not
        // consumed, so a second finger ends the drag.
        if (listener == null || event.getPointerCount() != 1) {
            pressed = false;
            return false;
        }

        final int action = event.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                listener.onDown(event.getX(), event.getY());
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                listener.onUp(event.getX(), event.getY());
                pressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movements under 0.05 px on both axes are ignored. The callback gets the previous
                // point and the delta to the current one.
                if (pressed &&
                        (Math.abs(lastPoint.x - event.getX()) > 0.05F || Math.abs(lastPoint.y - event.getY()) > 0.05F))
                    listener.onMove(lastPoint.x, lastPoint.y,
                            event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                break;
        }

        // Updated after every event, including down, so the first move's delta is measured from
        // the down point.
        lastPoint.set(event.getX(), event.getY());

        return true;
    }

    public void setListener(TouchCallback listener) {
        this.listener = listener;
    }
}
