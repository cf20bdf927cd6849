/*
 * Draws a wheel of text rows around the selected one and moves it by touch. A drag changes
 * totalScrollY directly, the gesture listener can start a Timer-driven SmoothScrollTask, and a
 * release with no timer running posts MSG_SETTLE to the main-thread handler. settle rounds the
 * scroll to whole rows, clamps it when not looping, and then schedules a LoopScrollTask if a
 * listener is set. The package-private fields and the handler are shared with LoopGestureListener,
 * SmoothScrollTask and LoopScrollTask.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A wheel picker: rows of text that scroll vertically, the middle row being the selected one.
 * When a scroll or fling comes to rest the wheel snaps to the nearest row and reports its index.
 */
public class LoopView extends View {
    /**
     * The middle row plus three above and three below; this also fixes the requested height.
     */
    private static final int ITEMS_VISIBLE = 7;
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLE = 2000;

    /**
     * Runs on the main looper, so work on the Timer thread can request redraws and settling
     * through messages.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };
    Timer timer;
    /**
     * Pixels scrolled away from the initPosition row; positive values move towards later items.
     */
    int totalScrollY;
    int initPosition;
    boolean isLoop = true;
    ArrayList<String> items = new ArrayList<>();
    /**
     * Row height is this times maxTextHeight; 16 sp at a scaledDensity of 2.0 gives 32 px text, 64
     * px rows and a 448 px tall view.
     */
    float lineSpacingMultiplier = 2.0f;
    int maxTextHeight;
    OnItemSelectedListener onItemSelectedListener;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private int selectedItem;
    private String unit = "";
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffc5c5c5);
        setTextSize(16f);
    }

    /** The index of the middle row. */
    static int selectedItemOf(LoopView loopView) {
        return loopView.selectedItem;
    }

    public final void setTextSize(float size) {
        float px = getResources().getDisplayMetrics().scaledDensity * size;
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        // Kept at 1 or more so that rowHeight, which is divided by, is never zero.
        maxTextHeight = Math.max(1, (int) px);
        requestLayout();
    }

    public final void setNotLoop() {
        isLoop = false;
    }

    public final void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    public final void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setArrayList(ArrayList<String> list) {
        // setPosition clamps the previous initPosition to the new list's range.
        items = list == null ? new ArrayList<String>() : list;
        setPosition(initPosition);
    }

    /** Selects the row at position without reporting it. */
    public final void setPosition(int position) {
        // With an empty list the position is kept as given so that it can apply once items arrive;
        // otherwise, for example, 12 in a 10-item list becomes 9.
        initPosition = items.isEmpty() ? position : Math.max(0, Math.min(position, items.size() - 1));
        totalScrollY = 0;
        selectedItem = initPosition;
        invalidate();
    }

    private float rowHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /** The index shown in the middle for the current scroll. */
    private int indexAtScroll() {
        int size = items.size();
        if (size == 0) {
            return 0;
        }
        // Rounds to the nearest row; initPosition 2, a scroll of 150 and 64 px rows give 2 + 2 =
        // 4.
        int index = initPosition + Math.round(totalScrollY / rowHeight());
        if (isLoop) {
            // The double modulo wraps negative indexes too: -1 in 10 items becomes 9.
            return ((index % size) + size) % size;
        }
        return Math.max(0, Math.min(size - 1, index));
    }

    void startSmoothScroll(float velocityY) {
        // Only one smooth scroll runs at a time; the previous timer is cancelled first.
        cancelTimer();
        timer = new Timer();
        // SmoothScrollTask starts at once and repeats every 20 ms on the Timer's thread; it is
        // given the timer so it can refer to it.
        timer.schedule(new SmoothScrollTask(this, velocityY, timer), 0L, 20L);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Snaps to the nearest row and reports it. */
    private void settle() {
        cancelTimer();
        if (items.isEmpty()) {
            return;
        }
        // When not looping, the row offset is clamped so that the index stays in range;
        // initPosition 3 in 10 items allows -3 to 6.
        int rows = Math.round(totalScrollY / rowHeight());
        if (!isLoop) {
            rows = Math.max(-initPosition, Math.min(items.size() - 1 - initPosition, rows));
        }
        // Sets the scroll to the row's exact offset so that the chosen text sits centred.
        totalScrollY = (int) (rows * rowHeight());
        selectedItem = indexAtScroll();
        invalidate();
        if (onItemSelectedListener != null) {
            // The report is not made here; it is posted 200 ms later as a LoopScrollTask.
            handler.postDelayed(new LoopScrollTask(this), 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event so it can recognise flings, while drags are handled below.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running smooth scroll so that the wheel follows the
                // finger.
                cancelTimer();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // getRawY is in screen coordinates, independent of where this view is.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    // Limits the drag to between the first and last items, -initPosition rows to
                    // size-1-initPosition rows.
                    float top = -initPosition * rowHeight();
                    float bottom = (items.size() - 1 - initPosition) * rowHeight();
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                selectedItem = indexAtScroll();
                invalidate();
                break;
            default:
                // On up, cancel or other actions, the wheel settles unless a smooth scroll's timer
                // is still running.
                if (timer == null) {
                    handler.sendEmptyMessage(MSG_SETTLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows of height; resolveSize lets an exact or smaller parent limit win.
        int height = (int) (rowHeight() * ITEMS_VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // Recomputed from the scroll so that the drawn rows match totalScrollY however it was
        // changed.
        selectedItem = indexAtScroll();
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // How far the scroll is past the nearest whole row, within about half a row either way;
        // rows are shifted by it so that they move smoothly between snaps.
        float offset = totalScrollY - Math.round(totalScrollY / row) * row;
        float x = getWidth() / 2f;
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, linePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, linePaint);
        int half = ITEMS_VISIBLE / 2;
        for (int i = -half; i <= half; i++) {
            int index = selectedItem + i;
            if (isLoop) {
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            // Baseline at the row centre plus half the text height, so the text sits roughly
            // centred in its row.
            float y = centerY + i * row - offset + maxTextHeight / 2f;
            String text = items.get(index);
            // Only the middle row gets centerPaint and the unit suffix.
            if (i == 0) {
                canvas.drawText(text + unit, x, y, centerPaint);
            } else {
                canvas.drawText(text, x, y, outerPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that its thread stops running tasks for a detached view.
        cancelTimer();
        super.onDetachedFromWindow();
    }

}
