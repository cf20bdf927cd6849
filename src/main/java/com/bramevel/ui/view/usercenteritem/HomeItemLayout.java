/*
 * Lays out home-menu rows in a vertical list framed by dividers: one above the first row, then one
 * after every row. Three items give four dividers, and an empty list still gives a single divider.
 * Dividers span the full width with no side margin.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;

import java.util.List;

public class HomeItemLayout extends UserCenterItemLayout
{
	public HomeItemLayout(Context context)
	{
		super(context);
	}

	public HomeItemLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected View createDivider()
	{
		View v = new View(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
		v.setLayoutParams(lp);
		v.setBackgroundColor(getResources().getColor(R.color.left_menu_line));
		return v;
	}

	@Override
	public void setUserCenterItemList(List<UserCenterItem> items, OnItemActionListener listener)
	{
		removeAllViews();
		int count = items.size();
		addView(createDivider());
		for (int i = 0; i < count; i++)
		{
			addView(new HomeItemView(getContext(), items.get(i), listener));
			addView(createDivider());
		}
	}
}
