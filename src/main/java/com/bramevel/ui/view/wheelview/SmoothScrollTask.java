/*
 * Runs on a Timer to animate a fling on a LoopView. Each run moves totalScrollY by a step taken
 * from the velocity, slows the velocity by 20 and asks the view's handler to redraw. Once the
 * speed is small it cancels the timer and asks the view to settle. On a wheel that does not loop,
 * reaching the first or last item clamps the scroll position, and the fling ends within two runs.
 */
package com.bramevel.ui.view.wheelview;

import java.util.Timer;
import java.util.TimerTask;

final class SmoothScrollTask extends TimerTask {

    final LoopView loopView;
    final Timer timer;
    final float initialVelocity;
    float velocity;

    SmoothScrollTask(LoopView loopView, float initialVelocity, Timer timer) {
        this.loopView = loopView;
        this.initialVelocity = initialVelocity;
        this.timer = timer;
        // Marker meaning the velocity has not been taken from initialVelocity yet; the first run
        // replaces it.
        this.velocity = 2.147484E9F;
    }

    public void run() {
        if (this.velocity == 2.147484E9F) {
            // A fling faster than 2000 is capped at ±2000.
            if (Math.abs(this.initialVelocity) > 2000.0F) {
                if (this.initialVelocity > 0.0F) {
                    this.velocity = 2000.0F;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        // Scrolling stops once |velocity| is 20 or less. The timer is cancelled and MSG_SETTLE
        // is sent.
        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(LoopView.MSG_SETTLE);
        } else {
            // The step in pixels is velocity/100, cut to an int; e.g. 2000 moves 20 px and 1500
            // moves 15 px. A positive velocity lowers totalScrollY.
            int offset = (int) (this.velocity * 10.0F / 1000.0F);
            this.loopView.totalScrollY -= offset;

            // Lower bound is -initPosition item heights, where an item height is
            // lineSpacingMultiplier * maxTextHeight; at or past it the first item is reached.
            if (!this.loopView.isLoop &&
                    this.loopView.totalScrollY <= (int) (-this.loopView.initPosition * (this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight))) {
                // After the decay below this becomes 20, so the next run stops and settles.
                this.velocity = 40.0F;
                this.loopView.totalScrollY = (int) (-this.loopView.initPosition * (this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight));
            } else if (!this.loopView.isLoop && this.loopView.totalScrollY >= (int) ((this.loopView.items.size() - 1 - this.loopView.initPosition) * (this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight))) {
                this.loopView.totalScrollY = (int) ((this.loopView.items.size() - 1 - this.loopView.initPosition) * (this.loopView.lineSpacingMultiplier * this.loopView.maxTextHeight));
                this.velocity = -40.0F;
            }

            // Brings the speed 20 closer to zero each run; a capped 2000 fling takes 99 decrements
            // to reach the stop range.
            if (this.velocity < 0.0F) {
                this.velocity = this.velocity + 20.0F;
            } else {
                this.velocity = this.velocity - 20.0F;
            }

            this.loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);
        }


    }
}
