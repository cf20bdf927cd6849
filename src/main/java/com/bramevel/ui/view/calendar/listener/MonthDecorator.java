/*
 * Empty interface that declares no methods, so implementing it requires nothing.
 */
package com.bramevel.ui.view.calendar.listener;

public interface MonthDecorator {

}
