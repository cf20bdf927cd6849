/*
 * Lays out settings rows vertically with a divider only between neighbouring rows, so n rows get n
 * - 1 dividers and a single row gets none. Each divider starts after a left margin of
 * center_item_margin and reaches the right edge.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bramevel.R;

import java.util.List;

public class SettingItemLayout extends UserCenterItemLayout
{
	public SettingItemLayout(Context context)
	{
		super(context);
	}

	public SettingItemLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected View createDivider()
	{
		View v = new View(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
		lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.center_item_margin), 0, 0, 0);
		v.setLayoutParams(lp);
		v.setBackgroundColor(getResources().getColor(R.color.common_line_color));
		return v;
	}

	@Override
	public void setUserCenterItemList(List<UserCenterItem> items, OnItemActionListener listener)
	{
		removeAllViews();
		int count = items.size();
		for (int i = 0; i < count; i++)
		{
			addView(new SettingItemView(getContext(), items.get(i),listener));
			// The last index is skipped, leaving no divider below the final row.
			if (i < count - 1)
			{
				addView(createDivider());
			}
		}
	}
}
