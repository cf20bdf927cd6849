/*
 * Base vertical list of user-center rows: setUserCenterItemList clears the layout and adds one row
 * view per item, with a divider only between neighbouring rows. Subclasses change the divider's
 * look and where dividers go by overriding createDivider and setUserCenterItemList.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bramevel.R;

import java.util.List;

public class UserCenterItemLayout extends LinearLayout
{
	protected int dividerHeight;

	public UserCenterItemLayout(Context context)
	{
		this(context, null);
	}

	public UserCenterItemLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setVerticalOrientation();
		dividerHeight = getResources().getDimensionPixelOffset(R.dimen.hint_line_height);
		// Clamps the divider to at least one pixel, so a dimension that rounds to 0 still draws a
		// line.
		dividerHeight = dividerHeight < 1 ? 1 : dividerHeight;
		// Stops touches from different fingers being split across child rows.
		setMotionEventSplittingEnabled(false);
	}

	private void setVerticalOrientation()
	{
		setOrientation(LinearLayout.VERTICAL);
	}

	protected View createDivider()
	{
		View v = new View(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight);
		lp.setMargins(getResources().getDimensionPixelOffset(R.dimen.center_item_height), 0, 0, 0);
		v.setLayoutParams(lp);
		v.setBackgroundColor(getResources().getColor(R.color.common_line_color));
		return v;
	}

	public void setUserCenterItemList(List<UserCenterItem> items, OnItemActionListener listener)
	{
		removeAllViews();
		int count = items.size();
		for (int i = 0; i < count; i++)
		{
			addView(new UserCenterItemView(getContext(), items.get(i), listener));
			if (i < count - 1)
			{
				addView(createDivider());
			}
		}
	}
}
