/*
 * Cell holding public width, height and spacing integer values.
 */
package com.bramevel.ui.view.calendar.style;

public class SizedCell extends BaseCell {
    public int width;
    public int height;
    public int spacing;
}
