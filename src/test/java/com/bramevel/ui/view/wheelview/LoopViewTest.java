/*
 * Exercises a six-item LoopView that starts at position 2, with a listener that collects every
 * reported index. drag moves the wheel by a given number of rows through slow touch moves, then
 * runs the main looper so the settling ends. The tests check snapping to the nearest row, stopping
 * at the last item without looping, wrapping with looping, and a fling started by
 * startSmoothScroll.
 */
package com.bramevel.ui.view.wheelview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoopViewTest {

    /**
     * Holds the indices from onItemSelected in the order they are reported; each test gets a new
     * list.
     */
    private final ArrayList<Integer> selected = new ArrayList<>();

    private LoopView wheel(boolean loop) {
        LoopView view = new LoopView(RuntimeEnvironment.getApplication());
        if (!loop) {
            view.setNotLoop();
        }
        view.setArrayList(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f")));
        view.setPosition(2);
        view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selected.add(index);
            }
        });
        return view;
    }

    /** Drags the wheel up by rows rows (slowly, so it is no fling) and lets it settle. */
    private void drag(LoopView view, float rows) {
        // One row is lineSpacingMultiplier × maxTextHeight pixels high, so 1.6 rows is 1.6 of
        // those heights.
        float dy = rows * view.lineSpacingMultiplier * view.maxTextHeight;
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 500, 0));
        for (int i = 1; i <= 10; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, 500 - dy * i / 10, 0));
        }
        // A final move at the same y, 10 ms before the lift, keeps the end of the gesture still.
        view.onTouchEvent(MotionEvent.obtain(t, t + 1990, MotionEvent.ACTION_MOVE, 50, 500 - dy, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 500 - dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void dragSnapsToNearestRowAndReportsIt() {
        LoopView view = wheel(false);
        assertEquals(2, LoopView.selectedItemOf(view));
        // Moving 1.6 rows from 2 reaches 3.6, which snaps to the nearer row, 4, and that index is
        // reported once.
        drag(view, 1.6f);
        assertEquals(4, LoopView.selectedItemOf(view));
        assertEquals(Arrays.asList(4), selected);
    }

    @Test
    public void endsClampWithoutLoopAndWrapWithLoop() {
        LoopView plain = wheel(false);
        // Without looping, 10 rows from 2 would pass the end, so the wheel stops at the last
        // index, 5.
        drag(plain, 10f);
        assertEquals(5, LoopView.selectedItemOf(plain));

        LoopView looping = wheel(true);
        // With looping, 5 rows from 2 reaches 7, which wraps to 7 − 6 = 1.
        drag(looping, 5f);
        assertEquals(1, LoopView.selectedItemOf(looping));
    }

    @Test
    public void aFastFlingRunsToTheEnd() throws Exception {
        LoopView view = wheel(false);
        view.startSmoothScroll(-3000f); // a strong upward fling
        // Waits while the timer field is non-null, for at most 100 rounds of 50 ms, idling the
        // looper between sleeps.
        for (int i = 0; i < 100 && view.timer != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(5, LoopView.selectedItemOf(view));
    }
}
