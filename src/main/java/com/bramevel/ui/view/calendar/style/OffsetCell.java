/*
 * Cell holding a start and an end offset as public ints.
 */
package com.bramevel.ui.view.calendar.style;

public class OffsetCell extends BaseCell {
    public int start;
    public int end;
}
