/*
 * Holds one row's data: name, value, icon and image resources, an action code and an enabled flag.
 * A row view registers itself through setItemView when built, and each setter that changes what
 * the row shows then schedules that view's refresh; before a view is bound, setters only store the
 * value.
 */
package com.bramevel.ui.view.usercenteritem;

public class UserCenterItem
{
	protected int action;
	protected boolean enabled;
	protected int iconRes;
	protected int imageRes;

	protected UserCenterItemView itemView;
	protected String name;
	protected String value;

	public UserCenterItem(int iconRes, String name, String value, int action, boolean enabled)
	{
		this.iconRes = iconRes;
		this.name = name;
		this.value = value;
		this.action = action;
		this.enabled = enabled;
	}

	/**
	 * Only this constructor sets imageRes, and it always enables the item; the first sets iconRes
	 * instead, and the third sets neither, leaving both 0.
	 */
	public UserCenterItem(String name, String value, int imageRes, int action)
	{
		this.name = name;
		this.value = value;
		this.imageRes = imageRes;
		this.action = action;
		this.enabled = true;
	}

	public UserCenterItem(String name, String value, int action, boolean enabled)
	{
		this.name = name;
		this.value = value;
		this.action = action;
		this.enabled = enabled;
	}

	public int getAction()
	{
		return action;
	}

	public void setItemView(UserCenterItemView itemView)
	{
		this.itemView = itemView;
	}

	public void setName(String name)
	{
		this.name = name;
		if (null != itemView)
		{
			itemView.refresh();
		}
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (null != itemView)
		{
			itemView.refresh();
		}
	}

	public int getIconRes()
	{
		return iconRes;
	}

	public void setValue(String value)
	{
		this.value = value;
		if (null != itemView)
		{
			itemView.refresh();
		}
	}

	public String getName()
	{
		return name;
	}

	public int getImageRes()
	{
		return imageRes;
	}

	public String getValue()
	{
		return value;
	}

	public UserCenterItemView getItemView()
	{
		return itemView;
	}

	public boolean isEnabled()
	{
		return enabled;
	}
}
