/*
 * Builds one horizontal row for a UserCenterItem and keeps it in sync: the constructor binds item
 * and view to each other, creates the child views, fills them and sends the item's action code to
 * the listener on click. initViews decides which children exist, bindData and updateView copy item
 * state into them, and subclasses swap sizes, colors or whole steps through the protected hooks.
 * Item setters reach updateView through refresh, which posts the update to run later on the UI
 * thread.
 */
package com.bramevel.ui.view.usercenteritem;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;

public class UserCenterItemView extends LinearLayout
{
	protected int padding;
	protected TextView nameView;
	protected TextView valueView;
	protected OnItemActionListener listener;
	protected View iconView;
	protected View imageView;
	protected View arrowView;
	protected UserCenterItem item;
	/**
	 * Initialized before the constructor body runs, so init and the hooks it calls can use it.
	 */
	protected Resources resources = getResources();

	public UserCenterItemView(Context context)
	{
		super(context);
	}

	public UserCenterItemView(Context context, UserCenterItem item, OnItemActionListener listener)
	{
		this(context);
		this.item = item;
		// The back-link lets the item's setters trigger refresh on this row.
		this.item.setItemView(this);
		this.listener = listener;
		init();
	}

	private void init()
	{
		setOrientation(HORIZONTAL);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.center_item_height)));
		padding = resources.getDimensionPixelSize(R.dimen.center_item_margin);
		setGravity(Gravity.CENTER_VERTICAL);
		// Order matters: padding must be set before initViews reads it, and updateView needs the
		// views initViews creates.
		initViews();
		updateView();
		setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				listener.onAction(item.getAction());
			}
		});
	}

	protected void createIconView()
	{
		iconView = new View(getContext());
		int item_icon_size = resources.getDimensionPixelSize(R.dimen.center_item_icon_size);
		LayoutParams lp = new LayoutParams(item_icon_size, item_icon_size);
		lp.setMargins(0, 0, padding, 0);
		iconView.setLayoutParams(lp);
		int iconRes = item.getIconRes();
		iconView.setBackgroundResource(iconRes);
		addView(iconView);
	}

	protected void createNameView()
	{
		nameView = new TextView(getContext());
		nameView.setTextColor(getNameColor());
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameView.setLayoutParams(getTvNameLP());
		addView(nameView);
	}

	protected void createValueView()
	{
		valueView = new TextView(getContext());
		valueView.setTextColor(getValueColor());
		valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		valueView.setLayoutParams(getTvValueLP());
		valueView.setSingleLine(true);
		valueView.setEllipsize(TextUtils.TruncateAt.END);
		valueView.setGravity(Gravity.RIGHT);
		addView(valueView);
	}

	protected void createImageView()
	{
		imageView = new View(getContext());
		imageView.setLayoutParams(getVImageLP());
		addView(imageView);
	}

	protected void createArrowView()
	{
		arrowView = new View(getContext());
		int iconWidth = resources.getDimensionPixelSize(R.dimen.gender_margin);
		int iconHeight = resources.getDimensionPixelSize(R.dimen.menu_margin);
		LayoutParams lp = new LayoutParams(iconWidth, iconHeight);
		lp.setMargins(padding, 0, 0, 0);
		arrowView.setLayoutParams(lp);
		arrowView.setBackgroundResource(getRightArrowResId());
		addView(arrowView);
	}

	protected void initViews()
	{
		setBackgroundResource(R.drawable.center_item_selector);
		setPadding(padding, 0, padding, 0);
		// The icon is optional, and the row gets either a value text or an image, never both,
		// depending on whether imageRes is 0.
		if (item.getIconRes() != 0)
		{
			createIconView();
		}
		createNameView();
		if (item.getImageRes() == 0)
		{
			createValueView();
		}
		else
		{
			createImageView();
		}

		createArrowView();
	}

	protected void bindData()
	{
		int imgRes = item.getImageRes();
		// Mirrors initViews: with imageRes 0 only the value view exists, otherwise only the image
		// view, so each branch touches the view that was created.
		if (imgRes == 0)
		{
			String tempValue = item.getValue();
			String value = tempValue == null ? "" : tempValue;
			valueView.setText(value);
		}
		else
		{
			imageView.setBackgroundResource(imgRes);
		}
	}

	protected int getNameColor()
	{
		return resources.getColor(R.color.title_text_color);
	}

	protected int getRightArrowResId()
	{
		return R.drawable.ic_r_arrow;
	}

	public TextView getTvName()
	{
		return nameView;
	}

	protected LayoutParams getTvNameLP()
	{
		// Name weight 2 and value weight 5 share the space left after the fixed views, so the
		// value gets five sevenths of it.
		LayoutParams lp =//
		new LayoutParams(//
		0, LayoutParams.WRAP_CONTENT, 2);
		lp.setMargins(0, 0, padding, 0);
		return lp;
	}

	public TextView getTvValue()
	{
		return valueView;
	}

	protected LayoutParams getTvValueLP()
	{
		LayoutParams lp =//
		new LayoutParams(//
		0, LayoutParams.WRAP_CONTENT, 5);
		return lp;
	}

	protected LayoutParams getVImageLP()
	{
		int imgSize = resources.getDimensionPixelSize(R.dimen.center_item_img);
		LayoutParams lp = new LayoutParams(imgSize, imgSize);
		return lp;
	}

	protected int getValueColor()
	{
		return resources.getColor(R.color.hint_txt_color2);
	}

	void refresh()
	{
		// Posting defers the update to the UI thread, so item setters may be called from another
		// thread; each setter call posts its own update.
		this.post(new Runnable()
		{
			public void run()
			{
				updateView();
			}
		});
	}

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
			// INVISIBLE keeps the arrow's width so the layout does not shift, and a disabled row
			// does not deliver clicks to the listener.
			arrowView.setVisibility(View.INVISIBLE);
			setEnabled(false);
		}

	}
}
