/*
 * Lays out three equal-width, non-looping LoopView wheels from left to right, each labelled by an
 * overridable unit getter that returns an empty string by default. Subclasses fill and read the
 * wheels through the protected fields.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class TripleWheelView extends LinearLayout {

    protected LoopView leftWheel;
    protected LoopView middleWheel;
    protected LoopView rightWheel;


    public TripleWheelView(Context context) {
        this(context, null);
    }

    public TripleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // The unit getters run inside the constructor, so overrides must not use subclass fields,
        // which are not yet set.
        this.leftWheel = createLoopView(context, getLeftUnit());
        this.middleWheel = createLoopView(context, getMiddleUnit());
        this.rightWheel = createLoopView(context, getRightUnit());
    }

    /**
     * Each wheel does not loop, starts at position 0 and uses 18f text. It has zero width with
     * weight 1, so all wheels share the row equally.
     */
    protected LoopView createLoopView(Context context, String unit) {
        LoopView loopView = new LoopView(context);
        loopView.setNotLoop();
        loopView.setPosition(0);
        loopView.setTextSize(18f);
        loopView.setUnit(unit);
        loopView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(loopView);
        return loopView;
    }

    protected String getLeftUnit() {
        return "";
    }

    protected String getMiddleUnit() {
        return "";
    }

    protected String getRightUnit() {
        return "";
    }

}
