/*
 * Lays out student home-menu rows with a single divider placed after the second row: four items
 * give row, row, divider, row, row, and fewer than two items give no divider. The divider is inset
 * by the common padding on both sides.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;

import java.util.List;

public class HomeStudentItemLayout extends HomeItemLayout
{
	/**
	 * Initialized after the base constructor returns, which works because createDivider is only
	 * called from setUserCenterItemList.
	 */
	private int itemPadding = getResources().getDimensionPixelOffset(R.dimen.left_menu_common_padding);

	public HomeStudentItemLayout(Context context)
	{
		this(context, null);
	}

	public HomeStudentItemLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected View createDivider()
	{
		View v = new View(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
		lp.setMargins(itemPadding, 0, itemPadding, 0);
		v.setLayoutParams(lp);
		v.setBackgroundColor(getResources().getColor(R.color.left_menu_line_color));
		return v;
	}

	@Override
	public void setUserCenterItemList(List<UserCenterItem> items, OnItemActionListener listener)
	{
		removeAllViews();
		int count = items.size();
		for (int i = 0; i < count; i++)
		{
			addView(new HomeStudentItemView(getContext(), items.get(i), listener));
			if (i == 1)
			{
				addView(createDivider());
			}
		}
	}
}
