package com.bramevel.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * <p>
 * Text view that auto adjusts text size to fit within the view.
 * </p>
 * 
 */
public class FitTextView extends AppCompatTextView {

    // Off screen paint used to measure text
    private Paint paint;

    // the original text size
    private float originalTextSize;

    // the minimum size to use for text
    private float minTextSize = 3.0f;

    /**
     * Constructor
     * 
     * @param context
     */
    public FitTextView(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     * 
     * @param context
     * @param attrs
     */
    public FitTextView(Context context, AttributeSet attrs) {
        // The superclass constructor may call onTextChanged before paint exists. fitTextToWidth
        // survives that because getWidth is still 0 then.
        super(context, attrs);

        // Make vertically centered
        this.setGravity(this.getGravity() | Gravity.CENTER_VERTICAL);

        // Make so does not wrap
        this.setLines(1);

        initPaint();
    }

    /**
     * Converts a pixel size for setTextSize, whose default unit is sp. For example 36 px at
     * scaledDensity 3 gives 12 sp.
     */
    public static float pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }

    /**
     * Re size the font so the specified text fits in the text box assuming the text box is the
     * specified width.
     */
    private void fitTextToWidth(String text, int width) {
        // Width is 0 before the first layout, and then nothing is measured or changed.
        if (width > 0) {
            int availableWidth = width - this.getPaddingLeft() - this.getPaddingRight();
            float trySize = originalTextSize;
            // Shrinks in 1 px steps from the original size until the text fits. It never goes
            // below minTextSize, even if the text still overflows there.
            while (true) {
                paint.setTextSize(trySize);
                if (!(paint.measureText(text) > availableWidth)) {
                    break;
                }
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
            }

            setTextSize(pxToSp(this.getContext(), trySize));
        }
    }

    /**
     * Initialize objects, colors for this custom view
     */
    private void initPaint() {
        // Create paint object for bounds processing
        paint = new TextPaint();
        paint.set(this.getPaint());

        // Captured once. Later setTextSize calls change getTextSize, so each refit restarts from
        // this size and text can grow back after shrinking.
        originalTextSize = this.getTextSize();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height-only changes skip the refit.
        if (w != oldw) {
            String text = this.getText().toString();
            fitTextToWidth(text, w);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        {
            String s = text.toString();
            int w = this.getWidth();
            fitTextToWidth(s, w);
        }

        super.onTextChanged(text, start, before, after);
    }
}
