/*
 * Empty abstract base class extended by OffsetCell and SizedCell, with no members.
 */
package com.bramevel.ui.view.calendar.style;

public abstract class BaseCell {
}
