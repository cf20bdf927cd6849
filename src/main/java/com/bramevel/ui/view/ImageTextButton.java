/*
 * A clickable compound row that inflates common_share_view into itself and exposes setters for its
 * icon's image and square size and for its label text. Only the attribute constructor inflates the
 * layout, so the setters need a view built from XML.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramevel.R;

public class ImageTextButton extends LinearLayout {

	private ImageView iv_third;
	private TextView tv_share_name;

	public ImageTextButton(Context context) {
		super(context);
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.common_share_view, this, true);
		iv_third = (ImageView) findViewById(R.id.iv_third);
		tv_share_name = (TextView) findViewById(R.id.tv_share_name);
		setClickable(true);
		setFocusable(true);
	}
	
	/**
	 * Replaces the icon's layout params with a square of size pixels.
	 */
	public void setImageSize(int size) {
		iv_third.setLayoutParams(new LayoutParams(size, size));
	}

	public void setImgResource(int resId) {
		iv_third.setImageResource(resId);
	}

	public void setTexts(String name) {
		tv_share_name.setText(name);
	}
}
