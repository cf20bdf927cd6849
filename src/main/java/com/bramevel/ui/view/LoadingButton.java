/*
 * A tap swaps the button's text for a spinning arc and calls OnLoadingListener.onLoaded;
 * stopLoading puts the saved text and clickability back. The loading flag is the shared state:
 * performClick sets it, onDraw animates only while it holds by scheduling its own next frame, and
 * stopLoading clears it, which ends that loop.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that turns into a spinning ring when tapped and then tells OnLoadingListener to start
 * its work; stopLoading brings the button back.
 */
public class LoadingButton extends Button {

    public interface OnLoadingListener {
        void onLoaded();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnLoadingListener listener;
    private boolean loading;
    private CharSequence label;
    private int angle;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke converted to pixels for this display.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean performClick() {
        // Taps while loading are ignored and reported as not handled.
        if (loading) {
            return false;
        }
        // Any ordinary click listener runs before the loading state begins.
        boolean handled = super.performClick();
        loading = true;
        // Saved before setText("") clears it, so stopLoading can restore it.
        label = getText();
        setText("");
        setClickable(false);
        invalidate();
        if (listener != null) {
            listener.onLoaded();
        }
        return handled;
    }

    /** Ends the loading state; the button shows its label again (success or not). */
    public void stopLoading(boolean success) {
        // A call when not loading does nothing, so the label is never restored twice.
        if (!loading) {
            return;
        }
        loading = false;
        setText(label);
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loading) {
            // The ring is a centred square half the smaller side; a 200 x 60 button gives a
            // 30-pixel square.
            float size = Math.min(getWidth(), getHeight()) * 0.5f;
            ring.set(getWidth() / 2f - size / 2, getHeight() / 2f - size / 2,
                    getWidth() / 2f + size / 2, getHeight() / 2f + size / 2);
            // A 270-degree arc from the current angle; at 12 degrees a frame a full turn takes 30
            // frames, about 0.9 s at 30 ms each.
            canvas.drawArc(ring, angle, 270, false, paint);
            angle = (angle + 12) % 360;
            // Schedules the next frame; once loading is false onDraw schedules none, which stops
            // the spin.
            postInvalidateDelayed(30);
        }
    }
}
