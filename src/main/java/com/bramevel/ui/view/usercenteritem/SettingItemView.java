/*
 * Renders a settings row with the base layout; updateView repeats the base logic, refreshing name
 * and value and, for a disabled item, keeping the arrow's space but hiding it and disabling the
 * row.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.view.View;

public class SettingItemView extends UserCenterItemView
{
	public SettingItemView(Context context)
	{
		super(context);
	}

	public SettingItemView(Context context, UserCenterItem item, OnItemActionListener listener)
	{
		super(context, item, listener);
	}

	@Override
	protected void updateView()
	{
		String tempName = item.getName();
		String name = tempName == null ? "" : tempName;
		nameView.setText(name);
		bindData();
		if (item.isEnabled())
		{
			arrowView.setVisibility(View.VISIBLE);
			setEnabled(true);
		}
		else
		{
			arrowView.setVisibility(View.INVISIBLE);
			setEnabled(false);
		}

	}
}
