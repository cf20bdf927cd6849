/*
 * A three-state button: performClick moves STATE_NONE to STATE_LOADING, stopLoading moves loading
 * to STATE_RESULT and posts a reset after RESULT_MILLIS, and reset returns to STATE_NONE.
 * viewState drives onDraw: the arc reschedules itself only while loading, and the result state
 * draws its mark once. The label is saved on leaving STATE_NONE and put back by reset. showSuccess
 * enters the result state directly and stays there until reset is called.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows its work: a tap turns it into a spinning ring (loading, state 2) until
 * stopLoading; the result (state 3) is drawn as a tick or a cross for a moment, then the button
 * returns to normal (state 0) and tells OnResultEndListener.
 */
public class SubmitButton extends Button {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 2;
    public static final int STATE_RESULT = 3;
    /**
     * How long the result mark stays before the automatic reset, in milliseconds.
     */
    private static final long RESULT_MILLIS = 1200;

    public interface OnResultEndListener {
        void onResultEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Only STATE_NONE accepts a tap; in the other states performClick returns false.
     */
    private int viewState = STATE_NONE;
    private boolean succeeded;
    private int angle;
    private CharSequence label;
    private OnResultEndListener resultEndListener;

    public SubmitButton(Context context) {
        this(context, null);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xff00a0e9);
    }

    public int getViewState() {
        return viewState;
    }

    public void setOnResultEndListener(OnResultEndListener listener) {
        resultEndListener = listener;
    }

    @Override
    public boolean performClick() {
        if (viewState != STATE_NONE) {
            return false;
        }
        // Saved before setText("") clears it; reset restores it.
        label = getText();
        setText("");
        viewState = STATE_LOADING;
        invalidate();
        // Click listeners run after the state change, so getViewState already returns
        // STATE_LOADING inside them.
        return super.performClick();
    }

    public void stopLoading(boolean success) {
        // Only the loading state moves on, so each loading period posts at most one delayed reset
        // from here.
        if (viewState != STATE_LOADING) {
            return;
        }
        succeeded = success;
        viewState = STATE_RESULT;
        invalidate();
        // After 1200 ms reset restores the label, then the listener hears that the result has
        // ended.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
                if (resultEndListener != null) {
                    resultEndListener.onResultEnd();
                }
            }
        }, RESULT_MILLIS);
    }

    /** Shows the success mark and keeps it. */
    public void showSuccess() {
        // The label is saved only when coming from STATE_NONE; from loading or result the text is
        // already empty, and saving it would lose the real label.
        if (viewState == STATE_NONE) {
            label = getText();
            setText("");
        }
        succeeded = true;
        viewState = STATE_RESULT;
        invalidate();
    }

    public void reset() {
        // The label goes back only when leaving another state, so reset on an idle button leaves
        // its text alone.
        if (viewState != STATE_NONE && label != null) {
            setText(label);
        }
        viewState = STATE_NONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The mark area is a centred square 0.6 of the smaller side: a 300 x 80 button gives 48
        // pixels, so r is 24.
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ring.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        if (viewState == STATE_LOADING) {
            paint.setColor(0xff00a0e9);
            canvas.drawArc(ring, angle, 270, false, paint);
            // 12 degrees per frame, with a frame every 30 ms.
            angle = (angle + 12) % 360;
            postInvalidateDelayed(30);
        } else if (viewState == STATE_RESULT) {
            float r = size / 2;
            if (succeeded) {
                paint.setColor(0xff4caf50);
                // A tick: with r 24 centred at (150, 40) it runs from (135.6, 40) down to (147.6,
                // 52), then up to (166.8, 28).
                canvas.drawLine(cx - r * 0.6f, cy, cx - r * 0.1f, cy + r * 0.5f, paint);
                canvas.drawLine(cx - r * 0.1f, cy + r * 0.5f, cx + r * 0.7f, cy - r * 0.5f, paint);
            } else {
                paint.setColor(0xfff44336);
                // A cross: the two diagonals of a square of side r around the centre.
                canvas.drawLine(cx - r * 0.5f, cy - r * 0.5f, cx + r * 0.5f, cy + r * 0.5f, paint);
                canvas.drawLine(cx - r * 0.5f, cy + r * 0.5f, cx + r * 0.5f, cy - r * 0.5f, paint);
            }
        }
    }
}
