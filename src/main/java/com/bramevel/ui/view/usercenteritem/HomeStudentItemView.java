/*
 * Renders one student home-menu row with its own colors and sizes: icon-sized image, name,
 * optional dot, a right-aligned value filling the remaining width, then the arrow. It replaces the
 * base update entirely: name and value are refreshed, the arrow is always hidden and the row
 * always enabled, whatever the item's enabled flag. A BadgeItem with its badge flag set gets an
 * 8dp dot, shown or hidden from its checked flag.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class HomeStudentItemView extends UserCenterItemView
{
	/**
	 * Set in initViews, which runs inside the base constructor; like newTagView it must keep no
	 * initializer, or its value would be reset after the base constructor.
	 */
	private int iconMargin;

	private View newTagView;

	public HomeStudentItemView(Context context)
	{
		super(context);
	}

	public HomeStudentItemView(Context context, UserCenterItem item, OnItemActionListener listener)
	{
		super(context, item, listener);
	}

	@Override
	protected void createNameView()
	{
		nameView = new TextView(getContext());
		nameView.setLayoutParams(getTvNameLP());
		nameView.setTextColor(getResources().getColor(R.color.main_text_color_04));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		addView(nameView);
	}

	@Override
	protected void createValueView()
	{
		valueView = new TextView(getContext());
		valueView.setTextColor(getResources().getColor(R.color.hint_text_color_04));
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		valueView.setLayoutParams(getTvValueLP());
		valueView.setSingleLine(true);
		valueView.setEllipsize(TextUtils.TruncateAt.END);
		valueView.setGravity(Gravity.RIGHT);
		addView(valueView);
	}

	@Override
	protected void initViews()
	{
		iconMargin = getResources().getDimensionPixelOffset(R.dimen.left_menu_item_icon_margin);
		// Replaces the padding init set from center_item_margin; initViews runs after that
		// assignment, so this value wins and the arrow's left margin uses it too.
		padding = getResources().getDimensionPixelOffset(R.dimen.left_menu_common_padding);

		setBackgroundResource(R.drawable.left_menu_item_selector);
		setPadding(padding, 0, iconMargin, 0);
		// Overrides the row height init set from center_item_height with the left-menu item
		// height.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.left_menu_item_height)));

		createImageView();

		createNameView();

		// The dot is added before the value view, so it sits right after the name rather than
		// beside the arrow.
		if ((item instanceof BadgeItem) && ((BadgeItem) item).hasBadge())
		{
			createNewTagView();
		}

		createValueView();
		super.createArrowView();
	}

	@Override
	protected void bindData()
	{
		// Both views always exist here, so the value text is set unconditionally and the image
		// only when its resource is nonzero.
		int imgRes = item.getImageRes();
		String tempValue = item.getValue();
		String value = tempValue == null ? "" : tempValue;
		valueView.setText(value);
		if (imgRes != 0)
		{
			imageView.setBackgroundResource(imgRes);
		}
	}

	@Override
	protected LinearLayout.LayoutParams getTvNameLP()
	{
		LinearLayout.LayoutParams lp =//
		new LinearLayout.LayoutParams(//
		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);

		return lp;
	}

	@Override
	protected LinearLayout.LayoutParams getTvValueLP()
	{
		LinearLayout.LayoutParams lp =//
		new LinearLayout.LayoutParams(//
		0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		return lp;
	}

	@Override
	protected LinearLayout.LayoutParams getVImageLP()
	{
		int iconWidth = resources.getDimensionPixelSize(R.dimen.left_menu_setting_icon_size);
		int iconHeight = resources.getDimensionPixelSize(R.dimen.left_menu_setting_icon_size);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
		lp.setMargins(0, 0, iconMargin, 0);

		return lp;
	}

	@Override
	protected void updateView()
	{
		String tempName = item.getName();
		String name = tempName == null ? "" : tempName;
		nameView.setText(name);
		bindData();
		arrowView.setVisibility(View.GONE);
		setEnabled(true);

		if (item instanceof BadgeItem)
		{
			boolean newTag = ((BadgeItem) item).isChecked();
			newTagView.setVisibility(newTag ? View.VISIBLE : View.GONE);
		}
	}

	protected void createNewTagView()
	{
		newTagView = new View(getContext());
		int newTagSize = DisplayUtil.dpToPx(8.0F, getResources());
		LayoutParams lp = new LayoutParams(newTagSize, newTagSize);
		newTagView.setLayoutParams(lp);
		setGravity(Gravity.CENTER_VERTICAL);
		newTagView.setBackgroundResource(R.drawable.background_new_tag);
		newTagView.setVisibility(((BadgeItem) item).isChecked() ? View.VISIBLE : View.GONE);
		addView(newTagView);
	}
}
