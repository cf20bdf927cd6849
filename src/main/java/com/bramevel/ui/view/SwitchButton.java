/*
 * Adds no behaviour: both constructors pass straight to Switch, so it acts as a plain Switch
 * usable from layouts.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** An on/off switch. */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
