/*
 * Holds a background ShapeDrawable, an int color and float X and Y offsets. Fields and accessors
 * are paired across names: getColor and setColor use the int field offsetX, while the X and Y
 * offsets are stored in colorValue and backgroundValue.
 */
package com.bramevel.ui.view.calendar.style;

import android.graphics.drawable.ShapeDrawable;

public class DayStyle {
    private int offsetX;
    private float colorValue;
    private float backgroundValue;
    private ShapeDrawable background;

    public DayStyle(ShapeDrawable background2) {

        background = background2;
    }

    public int getColor() {

        return offsetX;
    }

    public void setOffsetX(float value) {
        colorValue = value;
    }

    public void setColor(int offsetX) {
        this.offsetX = offsetX;
    }

    public ShapeDrawable getBackground() {
        return background;
    }

    public void setOffsetY(float value) {
        backgroundValue = value;
    }

    public float getOffsetX() {
        return colorValue;
    }

    public float getOffsetY() {
        return backgroundValue;
    }
}
