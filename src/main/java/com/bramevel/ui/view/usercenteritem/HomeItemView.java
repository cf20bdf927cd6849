/*
 * Renders one home-menu row: an image, a white name, a white value taking the remaining width, an
 * optional dot, and the arrow, added in that order. Unlike the base row it always creates both the
 * image and the value view, so bindData sets the value text and also the image when its resource
 * is nonzero. The dot exists only for a BadgeItem whose badge flag is set, and updateView shows or
 * hides it from the checked flag after the base update.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.util.DisplayUtil;

public class HomeItemView extends UserCenterItemView
{
	/**
	 * Set by initViews during the base constructor, before this class's field initializers run;
	 * giving this field an initializer would overwrite the view afterwards.
	 */
	private View newTagView;

	public HomeItemView(Context context)
	{
		super(context);
	}

	public HomeItemView(Context context, UserCenterItem item, OnItemActionListener listener)
	{
		super(context, item, listener);
	}

	@Override
	protected void createValueView()
	{
		valueView = new TextView(getContext());
		valueView.setTextColor(getValueColor());
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		valueView.setLayoutParams(getTvValueLP());
		valueView.setSingleLine(true);
		valueView.setEllipsize(TextUtils.TruncateAt.END);
		valueView.setGravity(Gravity.LEFT);
		addView(valueView);
	}

	@Override
	protected void initViews()
	{
		setBackgroundResource(R.drawable.home_item_selector);
		// Only right padding here; the image's own left margin supplies the left inset.
		setPadding(0, 0, padding, 0);
		super.createImageView();
		super.createNameView();
		createValueView();

		if ((item instanceof BadgeItem) && ((BadgeItem) item).hasBadge())
		{
			createNewTagView();
		}
		super.createArrowView();
	}

	@Override
	protected void bindData()
	{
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
	protected int getNameColor()
	{
		return Color.WHITE;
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
		// Zero width with weight 1 makes the value fill whatever the image, name, dot and arrow
		// leave.
		LinearLayout.LayoutParams lp =//
		new LinearLayout.LayoutParams(//
		0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		return lp;
	}

	@Override
	protected LinearLayout.LayoutParams getVImageLP()
	{
		int iconWidth = resources.getDimensionPixelSize(R.dimen.center_home_img);
		int iconHeight = resources.getDimensionPixelSize(R.dimen.center_item_img);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconWidth, iconHeight);
		lp.setMargins(padding, 0, padding, 0);

		return lp;
	}

	@Override
	protected int getValueColor()
	{
		return Color.WHITE;
	}

	@Override
	protected void updateView()
	{
		super.updateView();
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
		lp.setMargins(padding, 0, 0, 0);
		newTagView.setLayoutParams(lp);
		setGravity(Gravity.CENTER_VERTICAL);
		newTagView.setBackgroundResource(R.drawable.background_new_tag);
		newTagView.setVisibility(((BadgeItem) item).isChecked() ? View.VISIBLE : View.GONE);
		addView(newTagView);
	}
}
