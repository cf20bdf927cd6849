/*
 * Extends a user-center item with two flags: badge, fixed at construction, decides whether a row
 * creates its dot, and checked, whose changes refresh the bound row's dot visibility.
 */
package com.bramevel.ui.view.usercenteritem;

public class BadgeItem extends UserCenterItem
{
	private boolean checked = false;
	private boolean badge;

	public BadgeItem(String name, String value, int imageRes, int action, boolean badge)
	{
		super(name, value, imageRes, action);
		this.badge = badge;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
		if (null != itemView)
		{
			itemView.refresh();
		}
	}

	public boolean hasBadge()
	{
		return badge;
	}

	public boolean isChecked()
	{
		return checked;
	}
}
