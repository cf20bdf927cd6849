/*
 * Restyles each RadioButton child as a segment: the check mark is removed and the background
 * becomes a state list that shows a tint-filled shape when checked and a white shape with a tint
 * outline otherwise. The styling runs once after inflation and again on every setTintColor call.
 * Buttons added in code afterwards keep their old look until updateBackground is called.
 */
package com.bramevel.ui.view.segmentcontrol;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** A RadioGroup drawn as joined segments: the checked one filled, the others outlined. */
public class SegmentedGroup extends RadioGroup {
    /**
     * Default tint, used until setTintColor replaces it.
     */
    private int tintColor = Color.rgb(0, 160, 233);

    public SegmentedGroup(Context context) {
        super(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    public void setTintColor(int color) {
        tintColor = color;
        updateBackground();
    }

    public void updateBackground() {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof RadioButton)) {
                continue;
            }
            // Fresh drawables are built for every child, since one Drawable instance holds one set
            // of bounds and cannot serve several views.
            GradientDrawable checked = new GradientDrawable();
            checked.setColor(tintColor);
            // The stroke width is the density truncated to whole pixels, e.g. 1 px at density 1.5
            // and 3 px at density 3.0.
            checked.setStroke((int) density, tintColor);
            GradientDrawable unchecked = new GradientDrawable();
            unchecked.setColor(Color.WHITE);
            unchecked.setStroke((int) density, tintColor);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, checked);
            // The empty state set matches any state, and StateListDrawable picks the first
            // matching entry, so this entry has to come after the checked one.
            background.addState(new int[]{}, unchecked);
            child.setBackground(background);
            ((RadioButton) child).setButtonDrawable(null);
        }
    }
}
