/*
 * Declares an empty listener interface, with no methods to implement.
 */
package com.bramevel.ui.view.calendar.listener;

public interface PositionClickListener {
}
