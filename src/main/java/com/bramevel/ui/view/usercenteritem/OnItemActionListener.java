/*
 * Receives the action code of a row when that row is clicked.
 */
package com.bramevel.ui.view.usercenteritem;

public interface OnItemActionListener
{
	void onAction(int action);
}
