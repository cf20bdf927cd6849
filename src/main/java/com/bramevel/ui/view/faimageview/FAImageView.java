/*
 * Plays a list of drawables as frames. startFrameAnimation shows the first frame and starts a
 * RepeatingTimer; each onTick then advances one frame, wrapping to the first when loop is set and
 * stopping the timer at the last frame otherwise. The interval is handed to the timer when it is
 * created, so it must be set before starting.
 */
package com.bramevel.ui.view.faimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/** An ImageView that plays a list of drawables as frames, on a RepeatingTimer. */
public class FAImageView extends ImageView implements RepeatingTimer.Listener {
    private final List<Integer> frames = new ArrayList<>();
    private int interval = 100;
    private boolean loop;
    private int current;
    private RepeatingTimer timer;

    public FAImageView(Context context) {
        super(context);
    }

    public FAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImageFrame(int resId) {
        frames.add(resId);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void startFrameAnimation() {
        // Stopping any earlier timer first keeps two timers from stepping the same frames.
        if (timer != null) {
            timer.stop();
        }
        if (frames.isEmpty()) {
            return;
        }
        current = 0;
        setImageResource(frames.get(0));
        timer = new RepeatingTimer(interval, this);
        timer.start();
    }

    /** Stops playing and forgets the frames, so new ones can be added. */
    public void stopFrameAnimation() {
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        frames.clear();
    }

    @Override
    public void onTick(RepeatingTimer sender) {
        // Ticks from a replaced timer, and ticks arriving after the frames were cleared, are
        // ignored.
        if (sender != timer || frames.isEmpty()) {
            return;
        }
        current++;
        // Example with 3 frames and no loop: the ticks show frames 1 and 2, then the third tick
        // stops the timer and leaves frame 2 showing. With loop set, the third tick shows frame 0
        // again.
        if (current >= frames.size()) {
            if (!loop) {
                timer.stop();
                return;
            }
            current = 0;
        }
        setImageResource(frames.get(current));
    }
}
