/*
 * Drives a PtrFrameLayout through synthetic touch sequences. The frame has a 100-pixel header and
 * one content view, and is attached to a Robolectric activity. The handler only counts
 * onRefreshBegin calls. Each test reads that count and the indicator's current y to see whether a
 * pull refreshed and where the header came to rest. The tests also cover refreshComplete,
 * setRefreshable(false) and autoRefresh. settle lets time pass on the main looper so the scroll
 * animations can finish before the asserts.
 */
package com.bramevel.ui.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PtrFrameLayoutTest {
    private PtrFrameLayout frame;
    /**
     * Counts onRefreshBegin calls. JUnit 4 creates a new instance for each test method, so the
     * count starts at 0 in every test.
     */
    private int refreshes;

    @Before
    public void setUp() {
        frame = new PtrFrameLayout(RuntimeEnvironment.getApplication());
        View header = new View(frame.getContext());
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        frame.setHeaderView(header);
        frame.addView(new View(frame.getContext()));
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes++;
            }
        });
        // The frame goes into an activity's content and the main looper is idled, so queued layout
        // work runs before any touch arrives.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses at y 100, moves down by half the distance and then the full distance, and lifts
     * there, all within 30 ms of event time.
     */
    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + distance / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + distance, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    private void settle() {
        // Lets 400 ms pass and runs the main looper's due tasks, so a scroll back to 0 or to the
        // refresh height can end.
        SystemClock.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    @Test
    public void pullPastHeaderRefreshesUntilComplete() {
        // The offset to refresh equals the 100-pixel header height set in setUp.
        assertEquals(100, frame.getOffsetToRefresh());
        // A 400-pixel drag goes well past the offset, so the release starts exactly one refresh
        // and the header then rests at 100.
        pull(400);
        assertEquals(1, refreshes);
        assertTrue(frame.isRefreshing());
        settle();
        assertEquals(100, frame.getPtrIndicator().getCurrentPosY());

        frame.refreshComplete();
        settle();
        assertFalse(frame.isRefreshing());
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());
    }

    @Test
    public void shortPullOrDisabledFrameDoesNotRefresh() {
        // A 100-pixel drag is not enough to refresh, and the header returns to 0.
        pull(100);
        settle();
        assertEquals(0, refreshes);
        assertEquals(0, frame.getPtrIndicator().getCurrentPosY());

        // Once the frame is disabled, neither a long pull nor autoRefresh reaches the handler.
        frame.setRefreshable(false);
        pull(400);
        frame.autoRefresh();
        assertEquals(0, refreshes);
    }

    @Test
    public void pullPushedBackToTopLeavesAutoRefreshWorking() {
        // The finger goes down 50 pixels and back to where it started before lifting. The frame
        // must be left idle, so a later autoRefresh still starts exactly one refresh.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        frame.autoRefresh();
        assertEquals(1, refreshes);
    }
}
