/*
 * Handles gestures for a LoopView: a touch-down cancels the view's timer if it has one, and a
 * fling starts a smooth scroll using the vertical velocity.
 */
package com.bramevel.ui.view.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LoopGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LoopView loopView;

    LoopGestureListener(LoopView loopview) {
        this.loopView = loopview;
    }

    public final boolean onDown(MotionEvent e) {
        if (this.loopView.timer != null) {
            this.loopView.timer.cancel();
        }

        // Returning true on down lets the GestureDetector go on to report the fling.
        return true;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.loopView.startSmoothScroll(velocityY);
        return true;
    }

}
