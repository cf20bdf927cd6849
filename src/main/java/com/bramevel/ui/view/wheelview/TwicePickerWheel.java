/*
 * Lays out two equal-width, non-looping LoopView wheels side by side, each labelled by an
 * overridable unit getter that returns an empty string by default. Subclasses such as
 * TimerPickerWheel supply units and data through the protected fields.
 */
package com.bramevel.ui.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class TwicePickerWheel extends LinearLayout {

    protected LoopView leftWheel;
    protected LoopView rightWheel;

    public TwicePickerWheel(Context context) {
        this(context, null);
    }

    public TwicePickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Creation order sets display order, left wheel first. The unit getters run during
        // construction, before any subclass field initializers.
        this.leftWheel = createLoopView(context, getLeftUnit());
        this.rightWheel = createLoopView(context, getRightUnit());
    }


    /**
     * Zero width with weight 1 splits the row evenly; each wheel starts at position 0 and does not
     * loop.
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

    protected String getRightUnit() {
        return "";
    }
}
